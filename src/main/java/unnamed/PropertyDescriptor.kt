package unnamed

import kotlin.reflect.KCallable as Descriptor
import kotlin.reflect.KProperty.Accessor as DescriptorBase

/**
 * Adds const and lateinit flags to a Descriptor.
 */
public interface PropertyDescriptor<V> : Descriptor<V> {

    public val isConst: Boolean

    public val isLateinit: Boolean

    public interface Base<V> : DescriptorBase<V>
}
