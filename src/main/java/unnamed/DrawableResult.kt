/*
 * Declares a sealed result pairing a drawable with its originating image request.
 */
package unnamed

import android.graphics.drawable.Drawable
import coil.request.ImageRequest

sealed class DrawableResult {

  abstract val drawable: Drawable

  abstract val request: ImageRequest
}
