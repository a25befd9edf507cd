/*
 * Sequential reader over a byte array with a read cursor (position) and a readable end (limit),
 * decoding big- and little-endian integers, raw bytes and strings. Every read advances position by
 * the bytes it consumes. The numeric reads and readBytes do not compare against limit, so reading
 * past the array end throws ArrayIndexOutOfBoundsException. setPosition, skipBytes and setLimit
 * check their bounds through Checks. setData and ensureCapacity rewind position to 0 so one reader
 * can be reused over new buffers.
 */
package unnamed;

public final class ByteStreamReader {

    /**
     * limit equals capacity, so the whole zero-filled array counts as readable.
     */
    public ByteStreamReader(int capacity) {
        this.data = new byte[capacity];
        this.limit = capacity;
    }

    public final int readIntBE() {
        int byte1 = data[position++] & 255;
        int byte2 = data[position++] & 255;
        int byte3 = data[position++] & 255;
        int byte4 = data[position++] & 255;
        // Masking each byte with 255 stops sign extension; bytes 0x01 0x02 0x03 0x04 give
        // 0x01020304, and 0xFF in the first byte yields a negative int.
        return (byte1 << 24) | (byte2 << 16)
                | (byte3 << 8) | byte4;
    }

    public ByteStreamReader(byte[] data) {
        this.data = data;
        limit = data.length;
    }

    public byte[] data;

    public int position;
    public int limit;

    /**
     * Low byte comes first: bytes 0x34 0x12 give 0x1234, always in 0..65535.
     */
    public final int readUnsignedShortLE() {
        int low = data[position++] & 255;
        return (data[position++] & 255) << 8
                | low;
    }

    public final int readUnsignedByte() {
        return data[position++] & 255;
    }

    /**
     * High byte first; readUnsignedShortBigEndian does the same work.
     */
    public final int readUnsignedShortBE() {
        int high = data[position++] & 255;
        int low = data[position++] & 255;
        return low
                | (high << 8);
    }

    /**
     * Rejects any value with bit 31 set; bytes 0x80 0x00 0x00 0x00 would be Integer.MIN_VALUE and
     * throw.
     */
    public final int readNonNegativeInt() {
        int value = readIntBE();
        if (value < 0) {
            throw new IllegalStateException("Top bit not zero: " + value);
        } else {
            return value;
        }
    }

    public final int readUnsignedShortBigEndian() {
        int high = data[position++] & 255;
        int low = data[position++] & 255;
        return low | (high << 8);
    }

    /**
     * Each byte is cast to long before shifting, so 0xFF 0xFF 0xFF 0xFF reads as 4294967295 rather
     * than -1.
     */
    public final long readUnsignedIntLE() {
        int byte1 = data[position++] & 255;
        int byte2 = data[position++] & 255;
        int byte3 = data[position++] & 255;
        int byte4 = data[position++] & 255;
        return (long) byte1 | (long) byte2 << 8 | (long) byte3 << 16
                | (long) byte4 << 24;
    }

    public final int bytesLeft() {
        return limit - position;
    }

    public final int capacity() {
        return data == null ? 0 : data.length;
    }

    public final long readLongBE() {
        long byte1 = data[position++] & 255L;
        long byte2 = data[position++] & 255L;
        long byte3 = data[position++] & 255L;
        long byte4 = data[position++] & 255L;
        long byte5 = data[position++] & 255L;
        long byte6 = data[position++] & 255L;
        long byte7 = data[position++] & 255L;
        // The eighth byte is read after the seven locals, so it becomes the lowest-order byte.
        return data[position++] & 255L
                | (byte1 << 56) | (byte2 << 48)
                | (byte3 << 40) | (byte4 << 32)
                | (byte5 << 24) | (byte6 << 16)
                | (byte7 << 8);
    }

    /**
     * With limit 0, bytesLeft() is 0 until setData or setLimit supplies a new end.
     */
    public final void reset() {
        position = 0;
        limit = 0;
    }

    public final int getPosition() {
        return position;
    }

    public final long readUnsignedIntBE() {
        int byte1 = data[position++] & 255;
        int byte2 = data[position++] & 255;
        int byte3 = data[position++] & 255;
        int byte4 = data[position++] & 255;
        // The terms are OR-ed out of order, but OR does not depend on order, so the result equals
        // readIntBE widened as unsigned.
        return (long) byte4 |
                ((long) byte1 << 24) | (long) byte3 << 8
                | (long) byte2 << 16;
    }

    public final long readNonNegativeLong() {
        long value = readLongBE();
        if (value < 0L) {
            throw new IllegalStateException("Top bit not zero: " + value);
        } else {
            return value;
        }
    }

    public final int getLimit() {
        return limit;
    }

    public final void setData(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
        position = 0;
    }

    public final void readBytes(byte[] buffer, int offset, int length) {
        System.arraycopy(data, position, buffer, offset, length);
        position += length;
    }

    /**
     * Keeps the existing array when it is large enough, without clearing it; limit becomes the
     * requested capacity, not the array length, and position returns to 0.
     */
    public final void ensureCapacity(int capacity) {
        byte[] buffer = data;
        if (this.capacity() < capacity) {
            buffer = new byte[capacity];
        }

        setData(buffer, capacity);
    }

    /**
     * Uses the platform default charset. For length 3 over "hi\0", the zero is dropped and "hi" is
     * returned, but position still moves on by 3.
     */
    public final String readString(int length) {
        if (length == 0) return "";
        int end = position + length;
        int lastIndex = end - 1;
        // A trailing zero byte is not part of the string.
        if (lastIndex < limit && data[lastIndex] == 0) {
            length = length - 1;
        }

        String result = new String(data, position, length);
        position = end;
        return result;
    }

    public final void setPosition(int position) {
        // Position may equal limit, leaving nothing to read, but may not pass it or go below 0.
        Checks.checkArgument(position >= 0 && position <= limit);
        this.position = position;
    }

    /**
     * A negative count moves backward and is still bounds-checked.
     */
    public final void skipBytes(int bytes) {
        setPosition(position + bytes);
    }

    public final void setLimit(int limit) {
        Checks.checkArgument(limit >= 0 && limit <= data.length);
        this.limit = limit;
    }

    /**
     * Same bytes as readUnsignedShortBE, but cast to short, so 0xFF 0xFE gives -2 instead of
     * 65534.
     */
    public final short readShort() {
        int high = data[position++] & 255;
        int low = data[position++] & 255;
        return (short) (low | (high << 8));
    }

    public ByteStreamReader() {
    }
}
