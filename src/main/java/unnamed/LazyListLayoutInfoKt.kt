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

// Forwarders to the defaults above.
fun beforeContentPaddingOf(info: LazyListLayoutInfo): Int = beforeContentPadding(info)

fun afterContentPaddingOf(info: LazyListLayoutInfo): Int = afterContentPadding(info)

fun orientationOf(info: LazyListLayoutInfo): Orientation = orientation(info)

fun isReverseLayoutOf(info: LazyListLayoutInfo): Boolean = isReverseLayout(info)

fun zeroSizeOf(info: LazyListLayoutInfo): IntSize = zeroSize(info)
