package unnamed

/**
 * For example, high 1 and low 0 give 2^27 / 2^53 = 2^-26.
 */
object RandomDoubleBits {

    /**
     * Combines two [Int] values into a [Double]: [high] is shifted left by 27 bits,
     * [low] is added, and the sum is divided by 2^53.
     *
     * @param high an [Int] value holding the high bits of the result
     * @param low an [Int] value holding the 27 low bits of the result
     */
    fun combineToDouble(high: Int, low: Int): Double =
        (((high.toLong() shl 27) + low) / 9.007199254740992E15)
}
