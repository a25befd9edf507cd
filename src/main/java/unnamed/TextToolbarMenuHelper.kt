/*
 * Forwards all five arguments to TextToolbar's own showMenu; Kotlin picks the member over this
 * extension, so the call does not recurse.
 */
package unnamed

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.TextToolbar

public fun TextToolbar.showMenu(
    rect: Rect,
    onCopyRequested: (() -> Unit)? = null,
    onPasteRequested: (() -> Unit)? = null,
    onCutRequested: (() -> Unit)? = null,
    onSelectAllRequested: (() -> Unit)? = null
) {
    showMenu(rect, onCopyRequested, onPasteRequested, onCutRequested, onSelectAllRequested)
}
