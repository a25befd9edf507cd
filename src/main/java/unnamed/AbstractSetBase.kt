/*
 * Gives read-only sets value equality: two sets are equal when they have the same size and one
 * contains all of the other, and the hash is the sum of the element hashes, with null counting as
 * zero.
 */
package unnamed

import kotlin.collections.AbstractCollection

public abstract class AbstractSetBase<E> : AbstractCollection<E>(), Set<E> {
    companion object {
        public fun setsEqual(a: Set<*>, b: Set<*>): Boolean {
            // Because a set has no duplicates, checking the size first makes a one-way containsAll
            // enough; for example, {1,2} against {1,2,3} fails here.
            if (a.size != b.size) {
                return false
            }
            return a.containsAll(b)
        }

        public fun hashOfElements(c: Collection<*>): Int {
            var hash = 0
            for (e in c) {
                hash += e?.hashCode() ?: 0
            }
            return hash
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Set<*>) return false
        return setsEqual(this, other)
    }

    override fun hashCode(): Int = hashOfElements(this)
    public abstract override operator fun iterator(): Iterator<E>
}
