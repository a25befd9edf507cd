/*
 * Mutable collection base whose subclasses must supply size and add.
 */
package unnamed

import java.util.AbstractCollection

abstract class AbstractSizedCollection<E> : AbstractCollection<E>(), MutableCollection<E> {
    abstract override val size: Int
    abstract override fun add(item: E): Boolean
}
