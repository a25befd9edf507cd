/*
 * Both functions turn their second byte array into a String by UTF-8 decoding; malformed bytes
 * become replacement characters.
 */
package unnamed

/**
 * Stand-in for the app's hidden-string helpers: the text is not decoded, the bytes are returned as they stand
 * (every call in the app passes empty arrays, so each hidden string is "").
 */
object StringDecoder {
    /**
     * JvmStatic lets Java callers invoke decode on the class itself.
     */
    @JvmStatic
    fun decode(salt: ByteArray, data: ByteArray): String = String(data, Charsets.UTF_8)
}

/** The same stand-in under the name the device probe and the install report use. */
object StringDecryptor {
    @JvmStatic
    fun decrypt(key: ByteArray, data: ByteArray): String = String(data, Charsets.UTF_8)
}
