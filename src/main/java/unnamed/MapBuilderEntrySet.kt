/*
 * Exposes the entries of a MapBuilder as a set, forwarding size, lookups, iteration and removals
 * to the builder, so changes made through this view alter the builder itself. The file-level
 * suppression lets it call MapBuilder members that are internal to the standard library.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.collections.builders.MapBuilder

/**
 * Entry set view over a [MapBuilder]; adding entries is not supported.
 */
internal class MapBuilderEntrySet<K, V>(
    val builder: MapBuilder<K, V>
) : AbstractEntrySet<Map.Entry<K, V>, K, V>() {
    override val size: Int get() = builder.size

    override fun add(element: Map.Entry<K, V>): Boolean = throw UnsupportedOperationException()

    override fun addAll(elements: Collection<Map.Entry<K, V>>): Boolean = throw UnsupportedOperationException()

    /**
     * Clearing the view empties the underlying builder.
     */
    override fun clear() { builder.clear() }

    override fun iterator(): MutableIterator<Map.Entry<K, V>> = builder.entriesIterator()

    override fun remove(element: Map.Entry<K, V>): Boolean = builder.removeEntry(element)

    /**
     * Calls checkIsMutable before delegating, so the builder's mutability is checked before any
     * element is examined.
     */
    override fun removeAll(elements: Collection<Map.Entry<K, V>>): Boolean {
        builder.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<Map.Entry<K, V>>): Boolean {
        builder.checkIsMutable()
        return super.retainAll(elements)
    }

    override fun containsEntry(element: Map.Entry<K, V>): Boolean = builder.containsEntry(element)

    override fun containsAll(elements: Collection<Map.Entry<K, V>>): Boolean = builder.containsAllEntries(elements)

    override fun isEmpty(): Boolean = builder.isEmpty()
}
