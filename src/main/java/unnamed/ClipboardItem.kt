/*
 * Holds one clip text with its index, read through id and text.
 */
package unnamed

/**
 * One non-empty text item of the primary clip; the id is its index in the clip.
 */
class ClipboardItem(private val index: Int, private val content: String) {
    fun id(): Int = index

    fun text(): String = content
}
