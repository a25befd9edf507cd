package unnamed

/**
 * The one type behind every ad callback. The ad objects raise the first five events (and the names
 * routed to them); screens and load listeners override the hooks, which are empty by default.
 */
interface AdCallback {
    fun onLoaded(appAd: AppAd) {
        onAdLoaded(appAd)
    }

    fun onFailed(error: Int, msg: String) {
        onAdError(error, msg)
        onAdFailed(error, msg)
    }

    fun onShown() {
        onAdShown()
        onAdShown(null)
        onAdShow()
        onAdReload()
    }

    fun onClicked() {
        onAdClicked()
        onAdClick()
    }

    fun onClose() {}

    fun onShow() = onShown()

    fun onImpression() = onShown()

    fun onClick() = onClicked()

    fun onError(code: Int, msg: String) = onFailed(code, msg)

    fun onLoadFailed(code: Int, msg: String) = onFailed(code, msg)

    fun onAdLoadFailed(code: Int, msg: String) = onFailed(code, msg)

    fun onAdLoaded(appAd: AppAd) {}

    fun onAdError(code: Int, msg: String) {}

    fun onAdFailed(code: Int, msg: String) {}

    fun onAdShown() {}

    fun onAdShown(ad: AppAd?) {}

    fun onAdShow() {}

    fun onAdReload() {}

    fun onAdClicked() {}

    fun onAdClick() {}

    fun onAdClosed() {}

    fun onAdDismissed() {}

    fun onAdHidden() {}

    fun onAdCompleted() {}

    fun onAdStart() {}

    fun onAdReady() {}

    fun onAdValue(ad: AppAd) {}
}

/** Told when a placement's ad has loaded or failed to. */
interface LoadListener {
    fun onLoaded(appAdTag: AppAdTag) {
        onAdLoaded(appAdTag)
        onAdReady(appAdTag)
    }

    fun onLoadFailed(appAdTag: AppAdTag, msg: String) {
        onAdLoadFailed(appAdTag, msg)
        onAdFailed(appAdTag, msg)
    }

    fun onError(appAdTag: AppAdTag, msg: String) = onLoadFailed(appAdTag, msg)

    fun onAdLoaded(appAdTag: AppAdTag) {}

    fun onAdReady(appAdTag: AppAdTag) {}

    fun onAdLoadFailed(appAdTag: AppAdTag, msg: String) {}

    fun onAdFailed(appAdTag: AppAdTag, msg: String) {}
}
