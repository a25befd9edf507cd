package unnamed

import kotlin.reflect.KCallable
import kotlin.reflect.KProperty

/**
 * Adds const and lateinit flags to a KCallable.
 */
public interface PropertyDescriptor<V> : KCallable<V> {

    public val isConst: Boolean

    public val isLateinit: Boolean

    public interface Base<V> : KProperty.Accessor<V>
}
