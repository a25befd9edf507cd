/*
 * Keeps a growable array of reusable slots. acquire scans for a slot whose tryAcquire succeeds,
 * creating instances lazily. release returns a slot and resumes the coroutines that waited on it.
 * count is the number of slots held. The semaphore is created on the first getSemaphore call with
 * the current count and then follows every acquire and release through addCount. Table changes
 * happen under the pool's monitor, while semaphore updates and resumptions run after it is
 * released.
 */
package unnamed

import kotlin.coroutines.Continuation

/**
 * A pool of slots that are created lazily, grown on demand and kept for reuse after [release].
 */
abstract class ObjectPool<S : Poolable<*>> {

    private var semaphore: Semaphore? = null
    var slots: Array<S?>? = null
        private set
    var count: Int = 0
        private set
    private var nextSlot: Int = 0

    @Synchronized
    fun getSemaphore(): ValueProvider<Int> {
        semaphore?.let { return it }
        return Semaphore(count).also { semaphore = it }
    }

    abstract fun newInstance(): S

    abstract fun newArray(size: Int): Array<S?>

    @Suppress("UNCHECKED_CAST")
    fun acquire(): S {
        lateinit var acquired: S
        var sem: Semaphore? = null
        synchronized(this) {
            // The table starts with 2 entries and doubles once count reaches its size; with 2 held
            // in 2 entries it grows to 4, and copyOf pads with nulls, so the scan finds room.
            val table = slots.let {
                if (it == null) newArray(2).also {
                    slots = it
                }
                else if (count >= it.size) it.copyOf(it.size * 2).also {
                    slots = it
                }
                else it
            }
            var index = nextSlot
            var item: S
            // The scan starts at nextSlot and wraps to 0, looping until some slot's tryAcquire
            // succeeds; nextSlot then points just past the slot taken.
            do {
                item = table[index] ?: newInstance().also {
                    table[index] = it
                }
                index += 1
                if (index >= table.size) index = 0
            } while (!(item as Poolable<ObjectPool<S>>).tryAcquire(this))
            nextSlot = index
            count += 1
            acquired = item
            sem = semaphore
        }
        sem?.addCount(1)
        return acquired
    }

    @Suppress("UNCHECKED_CAST")
    fun release(slot: S) {
        var sem: Semaphore? = null
        var waiters: Array<Continuation<Unit>?>
        synchronized(this) {
            count -= 1
            sem = semaphore
            // Once nothing is held, the next scan starts from the beginning again.
            if (count == 0) nextSlot = 0
            waiters = (slot as Poolable<ObjectPool<S>>).detachWaiters(this)
        }
        // These continuations are resumed after the synchronized block, so they run without the
        // pool's monitor held.
        waiters.forEach { c ->
            c?.let {
                c.resumeWith(Result.success(Unit))
            }
        }// resume the waiters
        sem?.addCount(-1)
    }
}
