package unnamed

import kotlin.reflect.KMutableProperty
import kotlin.reflect.KProperty1

interface MutableProp<T, V> : KProperty1<T, V>, PropertyDescriptor<V> {
    val setter: Setter<T, V>

    /**
     * A setter is both a KMutableProperty.Setter and a function of receiver and value.
     */
    interface Setter<T, V> : KMutableProperty.Setter<V>, (T, V) -> kotlin.Unit
}
