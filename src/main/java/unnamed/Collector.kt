/*
 * A receiver that takes values one at a time through a suspending emit.
 */
package unnamed

public interface Collector<in T> {

    public suspend fun emit(value: T)
}
