package unnamed

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Build.VERSION.SDK_INT
import androidx.annotation.RequiresApi
import coil.size.Dimension
import coil.size.Scale

/** A collection of utility methods for working with the [MediaMetadataRetriever] class. */
object VideoFrames {

    /**
     * Wraps [MediaMetadataRetriever.getFrameAtTime], requesting [config] as the preferred bitmap
     * config on API 30 and above.
     */
    fun decodeFrameAtTime(
        retriever: MediaMetadataRetriever,
        timeUs: Long,
        option: Int,
        config: Bitmap.Config
    ): Bitmap? {
        // The BitmapParams overloads exist only from API 30. Below that, config is ignored and the
        // retriever chooses the bitmap config.
        return if (SDK_INT >= 30) {
            retriever.getFrameAtTime(
                timeUs,
                option,
                MediaMetadataRetriever.BitmapParams().apply { preferredConfig = config }
            )
        } else {
            retriever.getFrameAtTime(timeUs, option)
        }
    }

    /**
     * Wraps [MediaMetadataRetriever.getScaledFrameAtTime], requesting [config] as the preferred
     * bitmap config on API 30 and above.
     */
    @RequiresApi(27)
    fun decodeScaledFrameAtTime(
        retriever: MediaMetadataRetriever,
        timeUs: Long,
        option: Int,
        dstWidth: Int,
        dstHeight: Int,
        config: Bitmap.Config
    ): Bitmap? {
        return if (SDK_INT >= 30) {
            retriever.getScaledFrameAtTime(
                timeUs,
                option,
                dstWidth,
                dstHeight,
                MediaMetadataRetriever.BitmapParams().apply { preferredConfig = config }
            )
        } else {
            // Same fallback as decodeFrameAtTime, so config has no effect below API 30.
            retriever.getScaledFrameAtTime(timeUs, option, dstWidth, dstHeight)
        }
    }

    /*
     * Get the destination dimension for the current [size].
     *
     * @return The pixel value of [size], else Int.MIN_VALUE for [Scale.FILL] or Int.MAX_VALUE for [Scale.FIT].
     */
    fun dimensionFor(size: Dimension, scale: Scale): Int {
        // Pixels(200) returns 200 whatever the scale. Any other dimension yields a sentinel:
        // Int.MIN_VALUE for FILL and Int.MAX_VALUE for FIT. Callers must treat these as unbounded,
        // not as real sizes.
        return when (size) {
            is Dimension.Pixels -> size.px
            else -> when (scale) {
                Scale.FILL -> Int.MIN_VALUE
                Scale.FIT -> Int.MAX_VALUE
            }
        }
    }
}
