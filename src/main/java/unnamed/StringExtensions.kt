/*
 * Member extensions that repeat common char-sequence helpers and apply only inside this object's
 * scope. take and drop reject a negative n and clamp it to the length, so "abc".take(5) gives
 * "abc".
 */
package unnamed

import java.util.NoSuchElementException

object StringExtensions: StringExtensionsBase() {
    fun String.drop(n: Int): String {
        require(n >= 0) { "Requested character count $n is less than zero." }
        return substring(n.coerceAtMost(length))
    }

    fun CharSequence.getOrNull(index: Int): Char? {
        // Any index outside 0..lastIndex, including every index on empty input, gives null instead
        // of throwing.
        return index.takeIf { it in 0..lastIndex }?.let { get(it) }
    }

    fun CharSequence.last(): Char {
        if (isEmpty()) throw NoSuchElementException("Char sequence is empty.")
        return get(lastIndex)
    }

    fun String.take(n: Int): String {
        require(n >= 0) { "Requested character count $n is less than zero." }
        return substring(0, n.coerceAtMost(length))
    }

    fun <C : MutableCollection<in Char>> CharSequence.toCollection(destination: C): C {
        for (index in 0 until length)
            destination.add(get(index))
        return destination
    }
}
