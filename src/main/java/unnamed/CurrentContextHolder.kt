/*
 * Keeps one EventLoopBase per thread in a ThreadLocal, which getOrCreateCurrent fills lazily from
 * EventLoops.createEventLoop on first use.
 */
package unnamed

internal object CurrentContextHolder {
    private val current = ThreadLocal<EventLoopBase?>()

    fun getCurrent(): EventLoopBase? = current.get()

    fun getOrCreateCurrent(): EventLoopBase {
        var result = current.get()
        if (result == null) {
            result = EventLoops.createEventLoop()
            current.set(result)
        }
        return result
    }

    fun clearCurrent() {
        current.set(null)
    }

    fun setCurrent(result: EventLoopBase?) {
        current.set(result)
    }
}
