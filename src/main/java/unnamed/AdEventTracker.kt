/*
 * Enforces ad frequency limits with counters kept in shared preferences. Each show or click adds
 * one to a counter keyed by a tag name plus a suffix, and the first event also stores the start
 * time of a 24-hour window. Before an ad is shown, canShowAd clears every counter once that window
 * has passed, then checks the totals across all tags, then checks the limits for one placement.
 */
package unnamed

import android.content.Context

class AdEventTracker {
    companion object {
        private const val MAX_SHOWS = 90
        private const val MAX_CLICKS = 20
        /**
         * 24 × 60 × 60 × 1000 = 86,400,000 ms, a one-day window.
         */
        private const val RESET_INTERVAL_MS = 24 * 60 * 60 * 1000L
        private const val TIME_KEY = "AD_TIME"
        private const val SHOWS_KEY = "AD_SHOWS"
        private const val CLICKS_KEY = "AD_CLICKS"

        fun recordShow(context: Context,appAdTag: AppSimpleAdTag) {
            val prefs = SharedPrefsHelper.getInstance(context)
            val key = appAdTag.name + SHOWS_KEY
            val count = prefs.get(key, 0) + 1
            prefs.put(key, count)
            TagLogger.log(appAdTag.name+" setShow:$count")
            // Reading TIME_KEY with now as the default means the time is only written when it is
            // missing, so the window starts at the first recorded event and later events do not
            // move it.
            prefs.put(TIME_KEY, prefs.get(TIME_KEY, System.currentTimeMillis()))
        }

        fun recordClick(context: Context,appAdTag: AppSimpleAdTag) {
            val prefs = SharedPrefsHelper.getInstance(context)
            val key = appAdTag.name + CLICKS_KEY
            val count = prefs.get(key, 0) + 1
            prefs.put(key, count)
            TagLogger.log(appAdTag.name+" setClick:$count")
            prefs.put(TIME_KEY, prefs.get(TIME_KEY, System.currentTimeMillis()))
        }

    }

    /**
     * Resetting runs first so counts from an expired window cannot block an ad. The placement
     * counters are read by placementName, so they only match what recordShow and recordClick wrote
     * if that equals the tag name.
     */
    fun canShowAd(context: Context, appAdTag: AppAdTag): Boolean {
        resetIfExpired(context)
        if(!checkTotals(context)){
            return false
        }
        val prefs = SharedPrefsHelper.getInstance(context)
        val shows = prefs.get(appAdTag.placementName+ SHOWS_KEY, 0)
        val clicks = prefs.get(appAdTag.placementName+ CLICKS_KEY, 0)
        TagLogger.log("show:"+shows)
        TagLogger.log("click:"+clicks)
        return !(shows >= appAdTag.maxShows || clicks >= appAdTag.maxClicks)
    }

    fun resetIfExpired(context: Context) {
        val now = System.currentTimeMillis()
        val prefs = SharedPrefsHelper.getInstance(context)
        val lastReset = prefs.get(TIME_KEY, now)
        // A missing time reads as now, so the difference is 0 and nothing is reset. The check is
        // strictly greater, so exactly 86,400,000 ms does not reset yet.
        if (now - lastReset > RESET_INTERVAL_MS) {
            SharedPrefsHelper.getInstance(context).put(TIME_KEY, now)
            resetCounters(context)
        }
    }

    fun resetCounters(context: Context) {
        TagLogger.log("reset")
        val prefs = SharedPrefsHelper.getInstance(context)
        // Matching is by substring, so every tag's counter is zeroed. The keys are set to 0, not
        // removed.
        prefs.keys().forEach { key ->
            if (key.contains(SHOWS_KEY) || key.contains(CLICKS_KEY)) {
                prefs.put(key,0)
            }
        }
    }

    fun checkTotals(context:Context):Boolean{
        val prefs = SharedPrefsHelper.getInstance(context)
        var showCount = 0
        var clickCount = 0
        prefs.keys().forEach { key ->
            if (key.contains(SHOWS_KEY)) {
                showCount+=prefs.get(key, 0)
            } else if (key.contains(CLICKS_KEY)) {
                clickCount+=prefs.get(key, 0)
            }
        }
        TagLogger.log("maxShows:"+showCount)
        TagLogger.log("maxClicks:"+clickCount)
        // The limits are strict: 89 total shows still pass, 90 block. Likewise 19 clicks pass and
        // 20 block.
        return showCount<MAX_SHOWS&&clickCount<MAX_CLICKS
    }
}
