/*
 * Holds an optional value for each setting of an image request: lifecycle, size resolver, scale,
 * four coroutine dispatchers, transition factory, precision, bitmap config, the hardware and
 * RGB565 flags, and three cache policies. Equality is by value, so instances built from equal
 * settings are equal, and hashCode is kept consistent with that equality over the same fields.
 */
package unnamed

import android.graphics.Bitmap
import androidx.lifecycle.Lifecycle
import coil.request.CachePolicy
import coil.size.Precision
import coil.size.Scale
import coil.size.SizeResolver
import coil.transition.Transition
import kotlinx.coroutines.CoroutineDispatcher

class ImageOptions(
    val lifecycle: Lifecycle?,
    val target: SizeResolver?,
    val scale: Scale?,

    val interceptorDispatcher: CoroutineDispatcher?,
    val fetcherDispatcher: CoroutineDispatcher?,
    val decoderDispatcher: CoroutineDispatcher?,
    val transformationDispatcher: CoroutineDispatcher?,

    val transitionFactory: Transition.Factory?,

    val precision: Precision?,

    val bitmapConfig: Bitmap.Config?,

    val allowHardware: Boolean?,

    val allowRgb565: Boolean?,

    val memoryCachePolicy: CachePolicy?,

    val diskCachePolicy: CachePolicy?,

    val networkCachePolicy: CachePolicy?
) {
    /**
     * All fifteen properties are compared with ==, so nullable fields match when both are null.
     * The identity check returns early for the same instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ImageOptions &&
                lifecycle == other.lifecycle &&
                target == other.target &&
                scale == other.scale &&
                interceptorDispatcher == other.interceptorDispatcher &&
                fetcherDispatcher == other.fetcherDispatcher &&
                decoderDispatcher == other.decoderDispatcher &&
                transformationDispatcher == other.transformationDispatcher &&
                transitionFactory == other.transitionFactory &&
                precision == other.precision &&
                bitmapConfig == other.bitmapConfig &&
                allowHardware == other.allowHardware &&
                allowRgb565 == other.allowRgb565 &&
                memoryCachePolicy == other.memoryCachePolicy &&
                networkCachePolicy == other.networkCachePolicy &&
                diskCachePolicy == other.diskCachePolicy
    }

    /**
     * The same fifteen properties are folded with the multiplier 31. Kotlin's hashCode on a null
     * value returns 0, so unset fields still take part.
     */
    override fun hashCode(): Int {
        // For example, with only scale set, lifecycle and target leave result at 0, scale sets it
        // to scale.hashCode(), and the twelve later steps multiply that by 31 twelve times,
        // wrapping on Int overflow.
        var result = lifecycle.hashCode()
        result = 31 * result + target.hashCode()
        result = 31 * result + scale.hashCode()
        result = 31 * result + interceptorDispatcher.hashCode()
        result = 31 * result + fetcherDispatcher.hashCode()
        result = 31 * result + decoderDispatcher.hashCode()
        result = 31 * result + transformationDispatcher.hashCode()
        result = 31 * result + transitionFactory.hashCode()
        result = 31 * result + precision.hashCode()
        result = 31 * result + bitmapConfig.hashCode()
        result = 31 * result + allowHardware.hashCode()
        result = 31 * result + allowRgb565.hashCode()
        result = 31 * result + memoryCachePolicy.hashCode()
        result = 31 * result + diskCachePolicy.hashCode()
        result = 31 * result + networkCachePolicy.hashCode()
        return result
    }
}
