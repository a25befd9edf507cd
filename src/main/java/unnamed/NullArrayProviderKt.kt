/*
 * Hands out the one NullArrayProvider, cast to whatever array element type the caller needs.
 */
package unnamed

fun nullArrayProvider(): Function0<Any?> {
    return nullArrayProviderInstance<Any?>()
}

@Suppress("UNCHECKED_CAST")
fun <T> nullArrayProviderInstance(): Function0<Array<T>?> {
    return NullArrayProvider as Function0<Array<T>?>
}
