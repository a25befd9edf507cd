/*
 * Gives one stateless empty map whose queries all answer as if it has no entries; its
 * serialization hook keeps deserialized copies identical to the singleton.
 */
package unnamed

import java.io.Serializable

/** An empty read-only map. It is serializable and resolves to the same instance when deserialized. */
public object EmptyReadOnlyMap : Map<Any?, Nothing>, Serializable {
    /**
     * Java serialization calls this after reading, and returning the object replaces the newly
     * built copy with the one instance.
     */
    private fun readResolve(): Any = EmptyReadOnlyMap

    override val size: Int get() = 0
    override fun isEmpty(): Boolean = true
    override fun containsKey(key: Any?): Boolean = false
    override fun containsValue(value: Nothing): Boolean = false
    override fun get(key: Any?): Nothing? = null
    override val entries: Set<Map.Entry<Any?, Nothing>> get() = emptySet()
    override val keys: Set<Any?> get() = emptySet()
    override val values: Collection<Nothing> get() = emptyList()

    /**
     * Equals any empty map, as the Map contract requires, so its hash code must be 0.
     */
    override fun equals(other: Any?): Boolean = other is Map<*, *> && other.isEmpty()
    override fun hashCode(): Int = 0
    override fun toString(): String = "{}"

    private const val serialVersionUID: Long = 8246714829545688274L
}
