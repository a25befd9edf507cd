/*
 * Declares an Observer of Any whose body adds no members.
 */
package unnamed

class NoOpObserver : Observer<Any> {
}
