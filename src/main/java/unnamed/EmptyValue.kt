package unnamed

internal class EmptyValue(@JvmField val value: Any?) {
    override fun toString(): String = "Empty[$value]"
}
