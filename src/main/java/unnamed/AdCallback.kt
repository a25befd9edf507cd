/*
 * Two callback interfaces in which every method has a body, so an implementer overrides only what
 * it needs. The raising methods forward to the matching on-Ad hooks with the same arguments.
 */
package unnamed

/**
 * The one type behind every ad callback. The ad objects raise the first five events; screens and
 * load listeners override the hooks, which are empty by default.
 */
interface AdCallback {
    fun onLoaded(appAd: AppAd) {
        onAdLoaded(appAd)
    }

    fun onFailed(error: Int, msg: String) {
        onAdError(error, msg)
    }

    /**
     * A shown ad fires onAdShown and then onAdReload, always in that order.
     */
    fun onShown() {
        onAdShown()
        onAdReload()
    }

    fun onClicked() {
        onAdClicked()
    }

    /**
     * onClose forwards to no hook. A caller that needs the close, as AdLifecycleHelper does,
     * overrides onClose itself rather than onAdHidden.
     */
    fun onClose() {}

    fun onAdLoaded(appAd: AppAd) {}

    fun onAdError(code: Int, msg: String) {}

    fun onAdShown() {}

    fun onAdReload() {}

    fun onAdClicked() {}

    fun onAdHidden() {}

    fun onAdStart() {}

    fun onAdReady() {}

    fun onAdValue(ad: AppAd) {}
}

/** Told when a placement's ad has loaded or failed to. */
interface LoadListener {
    fun onLoaded(appAdTag: AppAdTag) {
        onAdLoaded(appAdTag)
    }

    fun onLoadFailed(appAdTag: AppAdTag, msg: String) {
        onAdLoadFailed(appAdTag, msg)
    }

    fun onAdLoaded(appAdTag: AppAdTag) {}

    fun onAdLoadFailed(appAdTag: AppAdTag, msg: String) {}
}
