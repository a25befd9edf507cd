/*
 * Adapts a Kotlin lambda to Runnable, calling it on each run.
 */
package unnamed

internal class InvokeRunnable(val action: () -> Unit) : Runnable {
    override fun run() = action()
}
