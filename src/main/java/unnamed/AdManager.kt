/*
 * Loads and caches ads per placement tag. requestAd lets a request through only if the tag is
 * enabled, not already loading, not cached and allowed by the request limiter. startLoader then
 * has an IdLoader try the tag's ad unit ids in turn through adLoader. A success saves the ad in
 * the cache, and running out of ids records the last failure on the cache. Callers read results
 * through getCachedAd and hasCache, or through listeners registered on the cache's registry.
 */
package unnamed

import android.content.Context

class AdManager {

    internal var adCallListener: TrackingListener? = null

    private val loadingTracker = LoadingTracker()
    private val cache = Cache()
    private val requestLimiter = AdEventTracker()
    private val adLoader = AdLoader()


    fun setAdCallListener(adCallListener: TrackingListener) {
        this.adCallListener = adCallListener
    }

    fun getListener(): TrackingListener? {
        return adCallListener
    }

    /**
     * A tag with an empty adUnitIds list is only logged, so no load starts and the loading tracker
     * stays untouched.
     */
    private fun fetchAd(context: Context, appAdTag: AppAdTag) {
        if (appAdTag.adUnitIds.isNotEmpty()) {
            adCallListener?.onErrorReported(appAdTag.placementName)
            startLoader(context, appAdTag)
        } else {
            logger.log("${appAdTag.placementName} no id config")
        }
    }

    /**
     * The checks run in this order, so an in-flight load or a cached ad ends the request before
     * the limiter is asked. onSessionStarted fires for every non-null tag, disabled ones included.
     */
    fun requestAd(context: Context?, appAdTag: AppAdTag?) {
        context ?: return
        if (appAdTag == null) {
            logger.log("appAdTag not init")
            return
        }
        logger.log("appAdTag $appAdTag")

        adCallListener?.onSessionStarted(appAdTag.placementName)
        if (!appAdTag.turn) {
            logger.log("${appAdTag.placementName} not enabled")
        } else if (loadingTracker.isLoading(appAdTag)) {
            logger.log("${appAdTag.placementName} is loading")
        } else if (cache.hasCache(appAdTag)) {
            logger.log("${appAdTag.placementName} have cache")
        } else if (requestLimiter.canShowAd(context, appAdTag)) {
            fetchAd(context, appAdTag)
        } else {
            logger.log("${appAdTag.placementName} can't request any more")
        }
    }

    /**
     * A null tag gives null without touching the cache; otherwise the cache is read twice, once
     * for the log line and once for the ad.
     */
    private fun <T : AppAd> getAd(appAdTag: AppAdTag?, callback: AdCallback?): T? {
        if (appAdTag == null) {
            return null
        }
        logger.log("${appAdTag.placementName} is haveCache:${cache.hasCache(appAdTag)}")
        return cache.getCachedAd(appAdTag, callback)
    }

    fun getCachedAd(
        appAdTag: AppAdTag?, callback: AdCallback? = null
    ): AppAdWrapper? {
        val appAd = getAd<AppAd>(appAdTag, callback)
        // The result is wrapped only when both the tag and the ad exist, so a cache miss gives
        // null.
        return if (appAdTag != null && appAd != null) AppAdWrapper(appAdTag, appAd) else null
    }

    fun hasCache(appAdTag: AppAdTag?): Boolean {
        if (appAdTag == null) {
            return false
        }
        return cache.hasCache(appAdTag)
    }

    /**
     * An enabled tag that is still loading gets no immediate callback and waits on the registry.
     * The listener is registered under context in every case, even for a null tag.
     */
    fun addLoadListener(context: Context, appAdTag: AppAdTag?, loadListener: LoadListener) {
        if (appAdTag != null) {
            if (!appAdTag.turn) {
                loadListener.onLoadFailed(appAdTag, "${appAdTag.placementName} not loading and not have cache")
            } else if (!loadingTracker.isLoading(appAdTag)) {
                if(cache.hasCache(appAdTag)) {
                    loadListener.onLoaded(appAdTag)
                } else {
                    loadListener.onLoadFailed(appAdTag, "${appAdTag.placementName} not loading and not have cache")
                }
            }
        }
        cache.registry().addListener(context, loadListener)
    }

    fun removeLoadListener(context: Context) {
        cache.registry().removeListener(context)
    }

    private fun startLoader(context: Context, appAdTag: AppAdTag) {
        loadingTracker.startLoading(appAdTag)
        logger.log("${appAdTag.placementName} start loader")

        // Last failure seen while trying the ids; reported once all of them are used up
        var failReason = "${appAdTag.placementName} load fail when no id [customer]"
        // -500 is the code reported if onFinish runs before any id has failed.
        var failCode = -500

        // A failure stores its code and reason, then moves on with controller.loadNext; a success
        // marks loading finished and caches the ad.
        val loader = IdLoader(appAdTag.adUnitIds, loadId = { adUnitId, controller ->
            adLoader.loadAd(context, appAdTag, adUnitId, onSuccess = { appAd ->
                adCallListener?.onScreenViewed(appAdTag.placementName)
                loadingTracker.finish(appAdTag)
                cache.saveAd(appAdTag, appAd)
            }, onFail = { code, reason ->
                failCode = code
                failReason = reason
                controller.loadNext()
            })
        }, onFinish = {
            adCallListener?.onProgressUpdated(
                appAdTag.placementName, failCode, failReason
            )
            loadingTracker.finish(appAdTag)
            cache.markFailed(appAdTag, failReason)
        })

        loader.start()
    }


    companion object {
        @JvmField val logger = TagLogger.tag("ADMOB")
        /**
         * lazy uses Kotlin's default synchronized mode, so the first getInstance call creates the
         * one shared instance.
         */
        private val holder = lazy { AdManager() }

        fun getInstance(): AdManager {
            return holder.value
        }
    }
}
