package unnamed

import kotlin.reflect.KMutableProperty.Setter as ValueSetter
import kotlin.reflect.KProperty1 as PropertyReader

interface MutableProp<T, V> : PropertyReader<T, V>, PropertyDescriptor<V> {
    val setter: Setter<T, V>

    /**
     * A setter is both a ValueSetter and a function of receiver and value.
     */
    interface Setter<T, V> : ValueSetter<V>, (T, V) -> kotlin.Unit
}
