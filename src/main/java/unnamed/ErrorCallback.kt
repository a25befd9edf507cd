/*
 * Subclasses must implement both invoke, from Function1, and onError.
 */
package unnamed

abstract class ErrorCallback() : Function1<Throwable, Unit> {

	abstract fun onError(throwable: Throwable)
}
