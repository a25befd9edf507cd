/*
 * Supplies fixed fallback values for LazyListLayoutInfo members, ignoring the info passed in: zero
 * content paddings, vertical orientation, no reverse layout and a zero size.
 */
@file:Suppress("UNUSED_PARAMETER")

package unnamed

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.ui.unit.IntSize

// Default values for the optional members of LazyListLayoutInfo.
fun beforeContentPadding(info: LazyListLayoutInfo): Int = 0

fun afterContentPadding(info: LazyListLayoutInfo): Int = 0

fun orientation(info: LazyListLayoutInfo): Orientation = Orientation.Vertical

fun isReverseLayout(info: LazyListLayoutInfo): Boolean = false

fun zeroSize(info: LazyListLayoutInfo): IntSize = IntSize.Zero
