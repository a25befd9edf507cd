package unnamed

import androidx.compose.foundation.gestures.TransformScope
import androidx.compose.ui.geometry.Offset

/**
 * Defines a pan, zoom and rotation change, each falling back to its default when omitted.
 *
 * @param zoomChange Incremental scale change.
 * @param panChange Change in positional offset.
 * @param rotationChange Incremental angle change.
 */
fun TransformScope.transformByDefaults(
    zoomChange: Float = 1f,
    panChange: Offset = Offset.Zero,
    rotationChange: Float = 0f
) {
    // The defaults (zoom 1f, zero pan, rotation 0f) leave that component unchanged.
    transformBy(zoomChange, panChange, rotationChange)
}
