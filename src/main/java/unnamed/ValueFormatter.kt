package unnamed

interface ValueFormatter<T> {
    /**
     * Format a value of type [T] in a specific [context].
     */
    fun format(value: T, context: FormatContext): String
}
