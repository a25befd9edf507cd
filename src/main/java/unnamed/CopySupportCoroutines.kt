/*
 * Declares small coroutine support types: marker symbols, an assertion switch, a flow helper, and
 * hooks that tie futures, jobs and threads to cancellation. The types do not call one another.
 * InterruptGuard is the one that needs an order of calls: create it, arm it before the blocking
 * work, and disarm it after. Symbol does not override equals, so two markers are equal only when
 * they are the same object, and checks against UNINITIALIZED or UNDECIDED must use these shared
 * instances.
 */
package unnamed

// Support types for the copies of kotlinx.coroutines internals in this package: the library keeps
// these internal, so each is written from what the copies call, and no further.

import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flowOn

/** A named marker value (the library's internal `Symbol`). */
class Symbol(@JvmField val symbol: String)

/** The library's `ASSERTIONS_ENABLED`: on when the JVM runs with assertions. */
object Debug {
    /**
     * desiredAssertionStatus gives the status the class gets from the JVM's -ea and -da switches,
     * whether or not any assert has run.
     */
    @JvmStatic
    fun assertionsEnabled(): Boolean = Debug::class.java.desiredAssertionStatus()
}

/**
 * Adjacent flowOn and buffer calls fuse into one channel: the upstream runs in context, and the
 * buffer uses capacity and onBufferOverflow.
 */
object ChannelFlowUtils {
    /** The public route to the library's internal fusing of a state flow with a buffer. */
    fun <T> fuse(flow: Flow<T>, context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): Flow<T> =
        flow.flowOn(context).buffer(capacity, onBufferOverflow)
}

/** Marks an empty slot (CombineFlowsKt). */
@JvmField
val UNINITIALIZED = Symbol("UNINITIALIZED")

/** The list of a job's handlers (ActiveScope). */
internal class ScopeState

/** An operation whose outcome is decided once (ConsensusValue). */
internal abstract class AtomicOperation {
    /**
     * perform is abstract and no state is shared here; consensusValue returns null unless a
     * subclass overrides it, so callers must handle a missing consensus.
     */
    abstract fun perform(value: Any?): Any?

    open fun consensusValue(): ConsensusValue<*>? = null
}

internal object AtomicMarkers {
    @JvmField
    val UNDECIDED: Any = Symbol("UNDECIDED")
}

/** A thread's event loop (CurrentContextHolder). */
internal class EventLoopBase

internal object EventLoops {
    /**
     * Returns a new EventLoopBase on every call and caches nothing, so a caller that needs one
     * loop per thread must keep it.
     */
    fun createEventLoop(): EventLoopBase = EventLoopBase()
}

/** A flow with its body stripped (EmptyChannel, NoOpObserver, StateFlowCollector). */
interface FlowMarker<T>

interface Observer<T>

interface ValueStream<T>

/** Cancels the future when the continuation is cancelled. */
class FutureCanceller(private val future: Future<*>) : (Throwable) -> Unit {
    /**
     * Passing false leaves a task that is already running uninterrupted; only a task that has not
     * started is stopped. The cause is ignored.
     */
    override fun invoke(cause: Throwable) {
        future.cancel(false)
    }
}

/** A main dispatcher as a factory made it (MainDispatcherUtil). */
internal open class MainDispatcher(open val dispatcher: Any?)

internal class MissingMainCoroutineDispatcher(val cause: Throwable?, val errorHint: String?) : MainDispatcher(null) {
    /**
     * Returns the object itself rather than the null given to the base, so a caller reading
     * dispatcher gets this instance with its cause and errorHint.
     */
    override val dispatcher: Any? get() = this
}

internal interface MainDispatcherFactory {
    /**
     * Receives every factory found, so one factory can choose among all of them; hintOnError gives
     * text for an error message, or null.
     */
    fun createDispatcher(allFactories: List<MainDispatcherFactory>): MainDispatcher

    fun hintOnError(): String?
}

/** A coroutine-context element that handles exceptions (NoOpExceptionHandler). */
abstract class BaseExceptionHandler(key: CoroutineContext.Key<*>) : kotlin.coroutines.AbstractCoroutineContextElement(key) {
    abstract fun handleException(exception: Throwable): Boolean
}

/** A slot of an ObjectPool. */
interface Poolable<F> {
    fun tryAcquire(owner: F): Boolean

    fun detachWaiters(owner: F): Array<Continuation<Unit>?>
}

interface ValueProvider<T>

/** A counter of the slots in use. */
class Semaphore(initial: Int) : ValueProvider<Int> {
    /**
     * Starts at initial and changes only through addCount; addAndGet keeps concurrent updates
     * atomic. A negative delta lowers the count, and nothing bounds it at zero.
     */
    private val count = AtomicInteger(initial)

    fun addCount(delta: Int) {
        count.addAndGet(delta)
    }
}

/** A stored failure (the stdlib's `Result.Failure`). */
open class ResultFailure(@JvmField val exception: Throwable)

/** Interrupts the thread that armed it when the job is cancelled, until disarmed. */
class InterruptGuard(private val job: Job) {
    /**
     * Captured when the guard is constructed, so the interrupt goes to the constructing thread
     * even if another thread calls arm.
     */
    private val thread = Thread.currentThread()
    private var handle: DisposableHandle? = null

    @OptIn(InternalCoroutinesApi::class)
    fun arm() {
        // onCancelling fires as soon as the job starts cancelling, and invokeImmediately runs the
        // handler at once if the job is already cancelling or done. Normal completion passes a
        // null cause, so only cancellation interrupts.
        handle = job.invokeOnCompletion(onCancelling = true, invokeImmediately = true) { cause ->
            if (cause != null) thread.interrupt()
        }
    }

    fun disarm() {
        // Disposing first stops later interrupts. Thread.interrupted then clears any interrupt
        // flag already set on the calling thread.
        handle?.dispose()
        Thread.interrupted()
    }
}

/** A channel's capability flags (UnlimitedBuffer). */
internal abstract class BufferBase<E>(val onUndeliveredElement: ((E) -> Unit)?) {
    abstract val canSendWithoutSuspend: Boolean
    abstract val canReceiveWithoutSuspend: Boolean
    abstract val isUnlimited: Boolean
    abstract val isBufferOverflowFree: Boolean
}
