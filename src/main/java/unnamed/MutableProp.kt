package unnamed

interface MutableProp<T, V> : PropertyReader<T, V>, PropertyDescriptor {
    val setter: Setter<T, V>

    /**
     * A setter is both a ValueSetter and a function of receiver and value.
     */
    interface Setter<T, V> : ValueSetter<V>, (T, V) -> kotlin.Unit
}
