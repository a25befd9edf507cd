/*
 * Provides reflection-based array creation matching another array's element type, and an end-index
 * bound check.
 */
package unnamed

import java.lang.reflect.Array as ReflectArray

fun <T> arrayOfNulls(
    reference: Array<T>,
    size: Int
): Array<T> {
    @Suppress("UNCHECKED_CAST")
    return ReflectArray.newInstance(reference.javaClass.componentType, size) as Array<T>
}

/**
 * A toIndex equal to size passes.
 */
fun checkRange(toIndex: Int, size: Int) {
    if (toIndex > size) throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
}
