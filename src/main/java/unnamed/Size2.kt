package unnamed

import coil.size.Dimension

/** Width and height, each given as a [Dimension]. */
data class Size2(
        val width: Dimension,
        val height: Dimension
) {

    /**
     * Prints as "Size(...)", not the data class default name "Size2(...)".
     */
    override fun toString() = "Size(width=$width, height=$height)"

    companion object {

        /** Both sides undefined. */
        @JvmField
        val DEFAULT: Size2 = Size2(Dimension.Undefined, Dimension.Undefined)
    }
}
