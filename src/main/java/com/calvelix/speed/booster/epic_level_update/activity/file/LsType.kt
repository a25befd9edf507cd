/*
 * Three categories a listed file can belong to: photo, screenshot or video.
 */
package com.calvelix.speed.booster.epic_level_update.activity.file

enum class LsType {
    PHOTO,
    SCREENSHOT,
    VIDEO
}
