package unnamed

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.unit.DpRect

fun AwaitPointerEventScope.zeroSize() = Size.Zero
fun AwaitPointerEventScope.defaultSize() = zeroSize()

fun AwaitPointerEventScope.roundTextUnitToPx(value: Long): Int = DensityDefaults.roundTextUnitToPx(this, value)

fun AwaitPointerEventScope.roundDpToPx(value: Float): Int = DensityDefaults.roundDpToPx(this, value)

fun AwaitPointerEventScope.textUnitToDp(value: Long): Float = DensityDefaults.textUnitToDp(this, value)

fun AwaitPointerEventScope.floatToDp(value: Float): Float = DensityDefaults.floatToDp(this, value)

fun AwaitPointerEventScope.intToDp(value: Int): Float = DensityDefaults.intToDp(this, value)

fun AwaitPointerEventScope.sizeToDpSize(value: Long): Long = DensityDefaults.sizeToDpSize(this, value)

fun AwaitPointerEventScope.textUnitToPx(value: Long): Float = DensityDefaults.textUnitToPx(this, value)

fun AwaitPointerEventScope.dpToPx(value: Float): Float = DensityDefaults.dpToPx(this, value)

fun AwaitPointerEventScope.dpRectToRect(rect: DpRect): Rect = DensityDefaults.dpRectToRect(this, rect)

fun AwaitPointerEventScope.dpSizeToSize(value: Long): Long = DensityDefaults.dpSizeToSize(this, value)

fun AwaitPointerEventScope.dpToSp(value: Float): Long = DensityDefaults.dpToSp(this, value)

fun AwaitPointerEventScope.floatToSp(value: Float): Long = DensityDefaults.floatToSp(this, value)

fun AwaitPointerEventScope.intToSp(value: Int): Long = DensityDefaults.intToSp(this, value)

suspend fun <T> AwaitPointerEventScope.withTimeoutBridge(
    timeMillis: Long,
    block: suspend AwaitPointerEventScope.() -> T
): T = withTimeoutDefault(timeMillis, block)

suspend fun <T> AwaitPointerEventScope.withTimeoutOrNullBridge(
    timeMillis: Long,
    block: suspend AwaitPointerEventScope.() -> T
): T = withTimeoutOrNullDefault(timeMillis, block)

/**
 * Awaits the next pointer event. When bit 0 of [mask] is set, [PointerEventPass.Main] is used
 * instead of [pass].
 */
suspend fun AwaitPointerEventScope.awaitPointerEventDefault(
    pass: PointerEventPass?,
    mask: Int,
    marker: Any?
): PointerEvent {
    if (marker != null) {
        throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: awaitPointerEvent")
    }
    return awaitPointerEvent((if ((mask and 1) != 0) PointerEventPass.Main else pass)!!)
}

// The timeout is not applied here: the block just runs on this scope.
suspend fun <T> AwaitPointerEventScope.runWithTimeout(
    timeMillis: Long,
    block: suspend AwaitPointerEventScope.() -> T
): T = block()

// The timeout is not applied here: the block just runs on this scope.
suspend fun <T> AwaitPointerEventScope.runWithTimeoutOrNull(
    timeMillis: Long,
    block: suspend AwaitPointerEventScope.() -> T
): T = block()

suspend fun <T> AwaitPointerEventScope.withTimeoutDefault(
    timeMillis: Long,
    block: suspend AwaitPointerEventScope.() -> T
): T = runWithTimeout(timeMillis, block)

suspend fun <T> AwaitPointerEventScope.withTimeoutOrNullDefault(
    timeMillis: Long,
    block: suspend AwaitPointerEventScope.() -> T
): T = runWithTimeoutOrNull(timeMillis, block)
