/*
 * Throws the stored exception when the Collector is a ResultFailure and otherwise returns
 * normally.
 */
package unnamed

@PublishedApi
internal fun Collector<*>.throwIfFailure() {
    if (this is ResultFailure) {
        throw exception
    }
}
