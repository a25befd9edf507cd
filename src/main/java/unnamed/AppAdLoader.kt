/*
 * Dispatches an ad load by the tag's ad type to a loader for CP, native or banner ads. Each loader
 * method builds a controller from a copy of the tag made with withId(id) and wraps the caller's
 * success and error lambdas in a matching listener. It attaches that listener and then starts the
 * load. No ad object is returned directly; results arrive only through the lambdas.
 */
package unnamed

import android.content.Context
import com.calvelix.speed.booster.speedboosterad.AppAdType

class AppAdLoader {
    /**
     * For KP, or for any type not listed, no loader is created and neither onLoadEnd nor
     * onLoadError is ever invoked, so a caller waiting on a callback hears nothing.
     */
    fun load(context: Context,appAdTag: AppAdTag, id: String, onLoadEnd: (AppAd) -> Unit,
             onLoadError: (Int, String) -> Unit){
       AdManager.logger.log("${appAdTag.placementName} is max")
       AdManager.logger.log("${appAdTag.placementName} load by:${id}")
        when(appAdTag.adType){
            AppAdType.CP->{
                AdManager.logger.log("${appAdTag.placementName} is cp")
                loadCp(context,appAdTag,id,onLoadEnd,onLoadError)
            }
            AppAdType.KP->{
                AdManager.logger.log("${appAdTag.placementName} not support kp")
            }
            AppAdType.NATIVE->{
                AdManager.logger.log("${appAdTag.placementName} is native")
                loadNative(context,appAdTag,id,onLoadEnd,onLoadError)
            }
            AppAdType.BANNER->{
                AdManager.logger.log("${appAdTag.placementName} is banner")
                loadBanner(context,appAdTag,id,onLoadEnd,onLoadError)
            }
            else->{
            }
        }
    }

    fun loadBanner(context: Context, appAdTag: AppAdTag, id: String,
                 onLoadEnd: (AppAd) -> Unit, onLoadError: (Int, String) -> Unit,
    ){
        // The id goes into the tag through withId and is passed again to loadAd, so both carry the
        // same value.
        val banner = MaxBannerAd(context, appAdTag.withId(id))
        // The listener is attached before loadAd, so callbacks raised by the load have somewhere
        // to go.
        banner.setListener(BannerLoadListener(onLoadEnd, onLoadError))
        banner.loadAd(id,context)
    }

    fun loadCp(context: Context, appAdTag: AppAdTag, id: String, onLoadEnd: (AppAd) -> Unit,
                 onLoadError: (Int, String) -> Unit,){
        // Same setup as banners, with CpLoader and CpLoadListener.
        val cp = CpLoader(context, appAdTag.withId(id))
        cp.setListener(CpLoadListener(onLoadEnd, onLoadError))
        cp.loadAd(id,context)
    }

    fun loadNative(context: Context, appAdTag: AppAdTag, id: String, onLoadEnd: (AppAd) -> Unit,
                   onLoadError: (Int, String) -> Unit,){
        // Same setup again, with MaxNativeAdController and NativeLoadListener.
        val nativeController = MaxNativeAdController(context, appAdTag.withId(id))
        nativeController.setListener(NativeLoadListener(onLoadEnd, onLoadError))
        nativeController.loadAd(id,context)
    }
}
