/*
 * Converts between dp, px and sp using the system display metrics.
 */
package unnamed

import android.content.res.Resources

/** Conversions between dp, px and text sizes, by the screen's display metrics. */
object DensityUtil {
    private val metrics get() = Resources.getSystem().displayMetrics

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: at density 2.75, 10 dp gives 27.5
     * + 0.5, which truncates to 28 px.
     */
    fun dpToPx(dp: Float): Int = (dp * metrics.density + 0.5f).toInt()

    /** The sp size that renders [value] dp. */
    fun toTextSize(value: Float): Float = value / metrics.scaledDensity * metrics.density

    fun pxToDp(px: Int): Float = px / metrics.density
}
