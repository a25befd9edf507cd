package unnamed

import coil.size.Dimension as SizeDimension

/** Width and height, each given as a [SizeDimension]. */
data class Size2(
        val width: SizeDimension,
        val height: SizeDimension
) {

    /**
     * Prints as "Size(...)", not the data class default name "Size2(...)".
     */
    override fun toString() = "Size(width=$width, height=$height)"

    companion object {

        /** Both sides undefined. */
        @JvmField
        val DEFAULT: Size2 = Size2(SizeDimension.Undefined, SizeDimension.Undefined)
    }
}
