/*
 * Holds the ad-loading plumbing. AppAdTag describes a placement, LoadingTracker and Cache key all
 * of their state by its placementName, and IdLoader walks its unit ids as a waterfall. Two tags
 * with the same name therefore share one loading flag and one cache slot.
 */
package unnamed

import com.calvelix.speed.booster.speedboosterad.AppAdPlatform
import com.calvelix.speed.booster.speedboosterad.AppAdType

/** An ad placement: its unit ids in load order, kind, platform, switch and caps. */
data class AppAdTag(
    val placementName: String,
    val adUnitIds: List<String>,
    val adType: AppAdType,
    val adPlatform: AppAdPlatform,
    val turn: Boolean,
    val loadTimeout: Int,
    val retryTimes: Int,
    val maxShows: Int = Int.MAX_VALUE,
    val maxClicks: Int = Int.MAX_VALUE,
) {
    /**
     * Narrows the tag to a single unit id and keeps name, type and platform; the switch, timeout,
     * retries and caps are not carried over.
     */
    fun withId(id: String) = AppSimpleAdTag(placementName, id, adType, adPlatform)
}

/** The placements whose ads are loading now. */
class LoadingTracker {
    private val loading = mutableSetOf<String>()

    fun isLoading(appAdTag: AppAdTag) = synchronized(loading) { appAdTag.placementName in loading }

    /**
     * Returns false when the placement was already loading, because Set.add reports whether it
     * inserted.
     */
    fun startLoading(appAdTag: AppAdTag) = synchronized(loading) { loading.add(appAdTag.placementName) }

    fun finish(appAdTag: AppAdTag) = synchronized(loading) { loading.remove(appAdTag.placementName) }
}

/** The loaded ads, one a placement, each handed out once; tells the load listeners. */
class Cache {
    private val ads = mutableMapOf<String, AppAd>()
    private val registry = LoadListenerRegistry()

    fun registry() = registry

    fun hasCache(appAdTag: AppAdTag): Boolean = synchronized(ads) {
        val ad = ads[appAdTag.placementName] ?: return false
        // An ad that is no longer valid is evicted during the check, so expired ads do not stay in
        // the slot.
        if (!ad.isLoadValid()) ads.remove(appAdTag.placementName)
        ad.isLoadValid()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : AppAd> getCachedAd(appAdTag: AppAdTag, callback: AdCallback?): T? {
        if (!hasCache(appAdTag)) return null
        // The removal happens under the lock, so of two callers only one gets the ad; the other
        // gets null even if hasCache was true for both.
        val ad = synchronized(ads) { ads.remove(appAdTag.placementName) } ?: return null
        callback?.let { ad.setListener(it) }
        // Because T is erased, the cast is unchecked here; asking for the wrong subtype fails at
        // the caller's use site.
        return ad as T
    }

    fun saveAd(appAdTag: AppAdTag, appAd: AppAd) {
        // Replaces any ad already in the slot; the listeners are told after the lock is released.
        synchronized(ads) { ads[appAdTag.placementName] = appAd }
        registry.notifyLoaded(appAdTag)
    }

    fun markFailed(appAdTag: AppAdTag, reason: String) = registry.notifyError(appAdTag, reason)
}

/** Loads through a placement's unit ids in turn until one fills or none is left. */
class IdLoader(
    private val ids: List<String>,
    private val loadId: (adUnitId: String, controller: IdLoader) -> Unit,
    private val onFinish: () -> Unit,
) {
    private var index = 0

    /**
     * Resets the position, so start can run the waterfall again; an empty id list finishes at
     * once.
     */
    fun start() {
        index = 0
        if (ids.isEmpty()) onFinish() else loadId(ids[0], this)
    }

    /**
     * With ids [a, b], start loads a, the first loadNext loads b, and the second loadNext calls
     * onFinish.
     */
    fun loadNext() {
        index++
        if (index < ids.size) loadId(ids[index], this) else onFinish()
    }
}
