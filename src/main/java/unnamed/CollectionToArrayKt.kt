/*
 * Copies a collection's elements into an object array by walking its iterator rather than trusting
 * the reported size, so the result holds exactly the elements the iterator yields even if that
 * count differs from size. One version allocates its own array or returns the shared empty array;
 * the other fills a caller-given array when it is big enough and otherwise creates one with the
 * same component type.
 */
package unnamed

@JvmField
val EMPTY_ARRAY: Array<Any?> = arrayOfNulls<Any>(0)

fun toObjectArray(collection: Collection<*>): Array<Any?> {
    val thisSize = collection.size
    if (thisSize != 0) {
        val iterator = collection.iterator()
        // A nonzero size whose iterator yields nothing falls through to the empty result.
        if (iterator.hasNext()) {
            var result = arrayOfNulls<Any>(thisSize)
            var index = 0
            while (true) {
                result[index++] = iterator.next()
                if (index >= result.size) {
                    if (!iterator.hasNext()) return result
                    // grow by about half, capped just below Int.MAX_VALUE
                    var size = (index * 3 + 1).ushr(1)
                    // Normally size exceeds index, for example index 10 gives (31 ushr 1) = 15;
                    // when index * 3 + 1 overflows, size no longer exceeds index, so the cap is
                    // used instead.
                    if (size <= index) {
                        if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                        size = Int.MAX_VALUE - 2
                    }
                    result = result.copyOf(size)
                } else if (!iterator.hasNext()) {
                    // The iterator ran out before the array filled, so the copy is trimmed to the
                    // count actually read.
                    return result.copyOf(index)
                }
            }
        }
    }
    return EMPTY_ARRAY
}

fun toObjectArray(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
    if (array == null) throw NullPointerException()
    val thisSize = collection.size
    if (thisSize != 0) {
        val iterator = collection.iterator()
        if (iterator.hasNext()) {
            // reuse the given array when it is large enough
            @Suppress("UNCHECKED_CAST")
            var result = if (thisSize <= array.size) array
            else java.lang.reflect.Array.newInstance(array.javaClass.componentType, thisSize) as Array<Any?>
            var index = 0
            while (true) {
                result[index++] = iterator.next()
                if (index >= result.size) {
                    if (!iterator.hasNext()) return result
                    // grow by about half, capped just below Int.MAX_VALUE
                    var size = (index * 3 + 1).ushr(1)
                    if (size <= index) {
                        if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                        size = Int.MAX_VALUE - 2
                    }
                    result = result.copyOf(size)
                } else if (!iterator.hasNext()) {
                    // Slots after the marker in the caller's array keep whatever they held before.
                    if (result === array) {
                        // null-terminate the reused array
                        array[index] = null
                        return array
                    }
                    return result.copyOf(index)
                }
            }
        }
    }
    // For an empty collection only the first slot is cleared, and the caller's array itself is
    // returned.
    if (array.size > 0) array[0] = null
    return array
}
