package unnamed

class CallbackTask(name: String, enabled: Boolean, val callback: () -> Unit) : Task(name, enabled) {
    override fun executeAndGetDelay(): Long {
        callback()
        // Runs callback once, then always returns -1. An exception from callback propagates.
        return -1L
    }
}
