/*
 * The recursive bound makes createCopy return the implementing Throwable's own type.
 */
package unnamed

interface SelfCopyable<T> where T: Throwable, T: SelfCopyable<T>{
    fun createCopy(): T
}
