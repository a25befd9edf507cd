/*
 * Turns a value of type T into a string, given Coil request Options.
 */
package unnamed

import coil.request.Options

interface ValueFormatter<T> {
    /**
     * Format a value of type [T] in a specific [context].
     */
    fun format(value: T, context: Options): String
}
