package unnamed

import android.content.Context

/**
 * When each feature (the result page's who: 1 boost, 2 junk clean, 3 cpu, 4 battery, 6-9 tools)
 * was last used. A feature is offered again 15 minutes after its last use.
 */
object FeatureGate {
    /**
     * 15 minutes in milliseconds: 15 × 60 × 1000 = 900000.
     */
    private const val INTERVAL = 15 * 60 * 1000L

    fun track(context: Context, id: Int) {
        SharedPrefsHelper.getInstance(context).put(key(id), System.currentTimeMillis())
    }

    fun isEnabled(context: Context, id: Int): Boolean {
        val last = SharedPrefsHelper.getInstance(context).get(key(id), 0L)
        // A feature never used reads 0, so now minus 0 far exceeds the interval and it is enabled.
        // Used 10 minutes ago, it gives 600000, which is below 900000, so it is not enabled yet.
        return System.currentTimeMillis() - last >= INTERVAL
    }

    /**
     * The last use, or the app's install time when the feature was never used.
     */
    fun lastScanTime(context: Context, id: Int): Long {
        val last = SharedPrefsHelper.getInstance(context).get(key(id), 0L)
        // 0 marks a feature never used, so a stored 0 falls through to the install time.
        if (last != 0L) return last
        return context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
    }

    /**
     * The braces are literal: id 2 gives the key "F_{2}", and values already stored depend on this
     * exact form.
     */
    private fun key(id: Int) = "F_{$id}"
}
