package unnamed

/** One "+" flake of the snow view: its position and size. */
data class Flake(val x: Float, val y: Float, val size: Float)
