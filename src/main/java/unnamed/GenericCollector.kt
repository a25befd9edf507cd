/*
 * A Collector whose emit accepts any value and does nothing with it.
 */
package unnamed

public class GenericCollector<T> : Collector<T> {
    override suspend fun emit(value: T) {
    }
}
