/*
 * Contract for something that reports whether it is active and exposes its ScopeState.
 */
package unnamed

internal interface ActiveScope {

    val isActive: Boolean

    val scope: ScopeState
}
