/*
 * Provides standard-library support types: a Random that forwards to Random.Default, one shared
 * ThrowableHelper, and a set base whose contains goes through containsEntry.
 */
package unnamed

// Support types for the copies of Kotlin stdlib internals in this package, written from what the
// copies call.

import kotlin.random.Random

/** The multifile facade parent of StringExtensions. */
open class StringExtensionsBase

/** The stdlib's fallback random (ThrowableHelper.newRandom). */
class FallbackRandom : Random() {
    /**
     * Every Random method draws through nextBits, so delegating only this one makes them all use
     * Random.Default's generator.
     */
    override fun nextBits(bitCount: Int): Int = Default.nextBits(bitCount)
}

/** The stdlib's platform implementations (ThrowablesKt). */
object PlatformSupport {
    /**
     * A single ThrowableHelper, created when the object loads and shared by all callers.
     */
    @JvmField
    val current = ThrowableHelper()
}

/** The entry set base of the stdlib's map builder (MapBuilderEntrySet). */
internal abstract class AbstractEntrySet<E : Map.Entry<K, V>, K, V> : AbstractMutableSet<E>() {
    /**
     * Final, so no subclass can bypass containsEntry, which takes any Map.Entry with the same key
     * and value types.
     */
    final override fun contains(element: E): Boolean = containsEntry(element)

    abstract fun containsEntry(element: Map.Entry<K, V>): Boolean
}

/** Unidentified obfuscated base of ConfigHolder and its type argument. */
open class ke0<T>(val flag: Boolean)

class dc1
