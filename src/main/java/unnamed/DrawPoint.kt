/*
 * Holds one icon's bitmap, its widths, its start delay and its position; pointX, pointY and
 * realWidth are mutable so the icon can move and resize, while startPointX stays fixed.
 */
package unnamed

import android.graphics.Bitmap

/**
 * One icon flying across AppScannedView.
 */
class DrawPoint(
    var bitmap: Bitmap?,
    val width: Float,
    var realWidth: Float,
    val delay: Long,
    val startPointX: Float,
    var pointX: Float,
    var pointY: Float
) {
    /**
     * Recycles the bitmap and then clears the reference, so a second call does nothing; the bitmap
     * cannot be drawn afterwards.
     */
    fun recycleBitmap() {
        bitmap?.recycle()
        bitmap = null
    }
}
