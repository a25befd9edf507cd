/*
 * Checks that a big-endian unsigned short consumes exactly two bytes: 0x01 and 0x02 give 0x0102,
 * and the next byte read is 0x03.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test

class ByteStreamReaderTest {

    @Test
    fun theFieldAfterABigEndianShortIsReadFromTheNextByte() {
        val reader = ByteStreamReader(byteArrayOf(0x01, 0x02, 0x03, 0x04, 0x05))
        assertEquals(0x0102, reader.readUnsignedShortBE())
        assertEquals(0x03, reader.readUnsignedByte())
    }
}
