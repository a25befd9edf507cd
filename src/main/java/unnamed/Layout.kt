package unnamed

/**
 * Equality and hashCode use both viewType and viewLayout.
 */
data class Layout(val viewType: Int, val viewLayout: Int)
