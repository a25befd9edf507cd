/*
 * Maps a platform name to an ad platform without regard to case, so "max" or "Max" gives MAX and
 * any other text, including an empty string, gives UNKNOWN.
 */
package com.calvelix.speed.booster.speedboosterad

enum class AppAdPlatform {
    MAX, GGADB, UNKNOWN;

    companion object {
        fun parse(platform: String): AppAdPlatform {
           return when{
                platform.equals("MAX", ignoreCase = true) -> MAX
                platform.equals("GGADB", ignoreCase = true) -> GGADB
                else -> UNKNOWN
            }
        }
    }
}
