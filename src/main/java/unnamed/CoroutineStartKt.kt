package unnamed

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlinx.coroutines.TimeoutCancellationException

/**
 * Runs the block at once in the current thread, with the completion's context installed until
 * it first suspends. A result returned without suspending, or a thrown exception, resumes the completion.
 */
internal fun <T> (suspend () -> T).startCoroutineCancellable(completion: Continuation<T>) {
	val actualCompletion = probeCoroutineCreated(completion)
	val value = try {
		val context = completion.context
		val oldValue = updateThreadContext(context, null)
		try {
			@Suppress("UNCHECKED_CAST")
			(this as Function1<Continuation<T>, Any?>).invoke(actualCompletion)
		} finally {
			restoreThreadContext(context, oldValue)
		}
	} catch (e: Throwable) {
		actualCompletion.resumeWith(Result.failure(e))
		return
	}
	if (value !== COROUTINE_SUSPENDED) {
		@Suppress("UNCHECKED_CAST")
		actualCompletion.resumeWith(Result.success(value as T))
	}
}

/**
 * Same as above for a block that takes a [receiver].
 */
internal fun <R, T> (suspend (R) -> T).startCoroutineCancellable(receiver: R, completion: Continuation<T>) {
	val actualCompletion = probeCoroutineCreated(completion)
	val value = try {
		val context = completion.context
		val oldValue = updateThreadContext(context, null)
		try {
			@Suppress("UNCHECKED_CAST")
			(this as Function2<R, Continuation<T>, Any?>).invoke(receiver, actualCompletion)
		} finally {
			restoreThreadContext(context, oldValue)
		}
	} catch (e: Throwable) {
		actualCompletion.resumeWith(Result.failure(e))
		return
	}
	if (value !== COROUTINE_SUSPENDED) {
		@Suppress("UNCHECKED_CAST")
		actualCompletion.resumeWith(Result.success(value as T))
	}
}

/**
 * Runs [block] with [receiver] directly on this coroutine and returns either
 *  * [COROUTINE_SUSPENDED] when the block suspended or the coroutine still waits,
 *  * the unboxed final state of the coroutine,
 *  * or throws the exception the coroutine completed with.
 */
internal fun <T, R> ScopeCoroutine<T>.startUndispatchedOrReturn(receiver: R, block: suspend R.() -> T): Any? {
	val result = try {
		@Suppress("UNCHECKED_CAST")
		(block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
	} catch (e: Throwable) {
		CompletedExceptionally(e)
	}
	if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
	val state = makeCompletingOnce(result)
	if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
	if (state is CompletedExceptionally) {
		val exception = state.cause
		val continuation = uCont
		throw if (RECOVER_STACK_TRACES && continuation is CoroutineStackFrame)
			recoverFromStackFrame(exception, continuation)
		else exception
	}
	return state.unboxState()
}

/**
 * Like [startUndispatchedOrReturn], but a [TimeoutCancellationException] raised by this very
 * coroutine is not thrown: the block's own result is returned instead, unless that result is
 * itself an exception.
 */
internal fun <T, R> ScopeCoroutine<T>.startUndispatchedOrReturnIgnoreTimeout(receiver: R, block: suspend R.() -> T): Any? {
	val result = try {
		@Suppress("UNCHECKED_CAST")
		(block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
	} catch (e: Throwable) {
		CompletedExceptionally(e)
	}
	if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
	val state = makeCompletingOnce(result)
	if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
	if (state is CompletedExceptionally) {
		val exception = state.cause
		if (exception !is TimeoutCancellationException || exception.coroutine !== this) {
			val continuation = uCont
			throw if (RECOVER_STACK_TRACES && continuation is CoroutineStackFrame)
				recoverFromStackFrame(exception, continuation)
			else exception
		}
		if (result is CompletedExceptionally) {
			val blockException = result.cause
			val continuation = uCont
			throw if (RECOVER_STACK_TRACES && continuation is CoroutineStackFrame)
				recoverFromStackFrame(blockException, continuation)
			else blockException
		}
		return result
	}
	return state.unboxState()
}
