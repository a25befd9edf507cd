/*
 * Resource contract: acquire may suspend, while release does not.
 */
package unnamed

interface SuspendResource {
  suspend fun acquire()
  fun release()
}
