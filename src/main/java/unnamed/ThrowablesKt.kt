/*
 * Records an exception as suppressed on a throwable, skipping the case where both are the same
 * object.
 */
package unnamed

fun Throwable.addSuppressedException(exception: Throwable) {
    if (this !== exception) {
        PlatformSupport.current.addSuppressedSafe(this, exception)
    }
}
