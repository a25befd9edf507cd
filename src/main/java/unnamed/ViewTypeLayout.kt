/*
 * Pairs an integer view type with a layout value; equality compares both.
 */
package unnamed

data class ViewTypeLayout(val viewType: Int, val viewLayout: Int)
