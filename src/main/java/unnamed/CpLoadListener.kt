/*
 * Adapts AdCallback for CP loads: onAdError passes code and message to onLoadError, and onAdLoaded
 * passes the ad to onLoadEnd. Start, ready and close only call the interface defaults.
 */
package unnamed

class CpLoadListener(
    private val onLoadEnd: (AppAd) -> Unit,
    private val onLoadError: (Int, String) -> Unit,
) : AdCallback {
    override fun onAdStart() {
        super.onAdStart()
    }

    override fun onAdError(code: Int, msg: String) {
        onLoadError(code,msg)
    }

    override fun onAdReady(){
        super.onAdReady()
    }

    override fun onAdLoaded(appAd: AppAd) {
        onLoadEnd.invoke(appAd)
    }

    override fun onClose(){
        super.onClose()
    }
}
