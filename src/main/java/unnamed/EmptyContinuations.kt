/*
 * Holds one shared zero-length array typed as Continuation<*>.
 */
package unnamed

import kotlin.coroutines.Continuation

internal object EmptyContinuations {
  val EMPTY = arrayOf<Continuation<*>>()
}
