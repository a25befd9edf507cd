package unnamed

import com.github.shadowsocks.utils.UtilsKt
import java.net.InetAddress
import java.util.Objects

class IpPrefix(val address: InetAddress, val prefixSize: Int) : Comparable<IpPrefix> {
    init {
        require(prefixSize in (0..bitLength())) { "prefixSize $prefixSize not in 0..${bitLength()}" }
    }

    fun bitLength() = address.address.size shl 3        // 4 or 16 bytes -> 32 or 128 bits

    override fun equals(other: Any?) = (other as? IpPrefix)?.let { address == it.address && prefixSize == it.prefixSize } ?: false

    override fun hashCode() = Objects.hash(address, prefixSize)

    override fun toString() = if (prefixSize == bitLength()) address.hostAddress else "${address.hostAddress}/$prefixSize"

    companion object {
        /**
         * @throws IllegalStateException on address not matching addressLength
         */
        fun parse(value: String, addressLength: Int = -1): IpPrefix? {
            val parts =
                    value.split('/', limit = 2)
            return UtilsKt.h(parts[0])?.also { check(addressLength < 0 || it.address.size == addressLength) }?.let { address ->
                if (parts.size == 2) {
                    try {
                        val prefixSize = parts[1].toInt()
                        if (prefixSize in 0..(address.address.size shl 3)) IpPrefix(address, prefixSize) else null
                    } catch (e: NumberFormatException) {
                        null
                    }
                } else {
                    IpPrefix(address, address.address.size shl 3)
                }
            }
        }
    }

    override fun compareTo(other: IpPrefix): Int {
        val first = address.address
        val second = other.address.address
        var result = first.size.compareTo(second.size)
        if (result != 0) return result
        for (i in first.indices) {
            result = first[i].toUnsignedInt().compareTo(second[i].toUnsignedInt())
            if (result != 0) return result
        }
        return prefixSize.compareTo(other.prefixSize)
    }

    /**
     * Convert signed bytes to unsigned int.
     */
    private fun Byte.toUnsignedInt() = toInt() and 0xFF
}
