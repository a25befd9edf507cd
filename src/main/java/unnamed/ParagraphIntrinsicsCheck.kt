/*
 * Reports whether paragraph intrinsics should be skipped, and it always answers false.
 */
package unnamed

import androidx.compose.ui.text.ParagraphIntrinsics

object ParagraphIntrinsicsCheck {

    fun shouldSkipIntrinsics(intrinsics: ParagraphIntrinsics): Boolean {
        return false
    }
}
