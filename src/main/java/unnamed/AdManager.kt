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

    private fun fetchAd(context: Context, appAdTag: AppAdTag) {
        if (appAdTag.ids().isNotEmpty()) {
            adCallListener?.onErrorReported(appAdTag.name())
            startLoader(context, appAdTag)
        } else {
            logger.log("${appAdTag.name()} no id config")
        }
    }

    fun requestAd(context: Context?, appAdTag: AppAdTag?) {
        context ?: return
        if (appAdTag == null) {
            logger.log("appAdTag not init")
            return
        }
        logger.log("appAdTag $appAdTag")

        adCallListener?.onSessionStarted(appAdTag.name())
        if (!appAdTag.isEnabled()) {
            logger.log("${appAdTag.name()} not enabled")
        } else if (loadingTracker.isLoading(appAdTag)) {
            logger.log("${appAdTag.name()} is loading")
        } else if (cache.store().hasCache(appAdTag)) {
            logger.log("${appAdTag.name()} have cache")
        } else if (requestLimiter.canRequest(context, appAdTag)) {
            fetchAd(context, appAdTag)
        } else {
            logger.log("${appAdTag.name()} can't request any more")
        }
    }

    private fun <T : AppAd> getAd(appAdTag: AppAdTag?, callback: AdCallback?): T? {
        if (appAdTag == null) {
            return null
        }
        logger.log("${appAdTag.name()} is haveCache:${cache.store().hasCache(appAdTag)}")
        return cache.store().getCachedAd(appAdTag, callback)
    }

    fun getCachedAd(
        appAdTag: AppAdTag?, callback: AdCallback? = null
    ): AppAdWrapper? {
        val appAd = getAd<AppAd>(appAdTag, callback)
        return if (appAdTag != null && appAd != null) AppAdWrapper(appAdTag, appAd) else null
    }

    fun hasCache(appAdTag: AppAdTag?): Boolean {
        if (appAdTag == null) {
            return false
        }
        return cache.store().hasCache(appAdTag)
    }

    fun loadAd(context: Context, appAdTag: AppAdTag?, loadListener: LoadListener) {
        if (appAdTag != null) {
            if (!appAdTag.isEnabled()) {
                loadListener.onLoadFailed(appAdTag, "${appAdTag.name()} not loading and not have cache")
            } else if (!loadingTracker.isLoading(appAdTag)) {
                if(cache.store().hasCache(appAdTag)) {
                    loadListener.onLoaded(appAdTag)
                } else {
                    loadListener.onLoadFailed(appAdTag, "${appAdTag.name()} not loading and not have cache")
                }
            }
        }
        cache.loader().addListener(context, loadListener)
    }

    fun initialize(context: Context) {
        cache.loader().removeListener(context)
    }

    fun getAd(appAdTag: AppAdTag?) = getCachedAd(appAdTag)

    fun getReadyAd(appAdTag: AppAdTag?) = getCachedAd(appAdTag)

    fun addAdCallback(context: Context, appAdTag: AppAdTag?, loadListener: LoadListener) =
        loadAd(context, appAdTag, loadListener)

    fun loadAd(context: Context) = initialize(context)

    fun release(context: Context) = initialize(context)

    private fun startLoader(context: Context, appAdTag: AppAdTag) {
        loadingTracker.startLoading(appAdTag)
        logger.log("${appAdTag.name()} start loader")

        // Last failure seen while trying the ids; reported once all of them are used up
        var failReason = "${appAdTag.name()} load fail when no id [customer]"
        var failCode = -500

        val loader = IdLoader(appAdTag.ids(), loadId = { adUnitId, controller ->
            adLoader.loadAd(context, appAdTag, adUnitId, onSuccess = { appAd ->
                adCallListener?.onScreenViewed(appAdTag.name())
                loadingTracker.finish(appAdTag)
                cache.saveAd(appAdTag, appAd)
            }, onFail = { code, reason ->
                failCode = code
                failReason = reason
                controller.loadNext()
            })
        }, onFinish = {
            adCallListener?.onProgressUpdated(
                appAdTag.name(), failCode, failReason
            )
            loadingTracker.finish(appAdTag)
            cache.markFailed(appAdTag, failReason)
        })

        loader.start()
    }


    companion object {
        @JvmField val logger = TagLogger.tag("ADMOB")
        @JvmField val instanceHolder = logger
        private val holder = lazy { AdManager() }

        fun getLogger(): TagLogger {
            return logger
        }
        fun getInstance(): AdManager {
            return holder.value
        }

        val instance: AdManager @JvmName("instanceRef") get() = getInstance()

        fun get() = getInstance()
    }
}
