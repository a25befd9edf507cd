/*
 * Pieces are collected with append and styled in build: each piece is appended in order, and the
 * spans the lambda returns cover exactly that piece. ClickableSpanAction wraps a lambda as a
 * ClickableSpan.
 */
package unnamed

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View

/** Builds styled text from pieces: each appended piece gets the spans that the build lambda gives its text. */
class TextStyler(private val context: Context) {
    private val pieces = mutableListOf<String>()

    fun append(text: String): TextStyler {
        pieces.add(text)
        return this
    }

    fun build(spans: (String) -> List<Any>?): CharSequence {
        val builder = SpannableStringBuilder()
        for (piece in pieces) {
            val start = builder.length
            builder.append(piece)
            // A null list leaves the piece plain. Example: pieces "Read " and "terms" give ranges
            // 0 to 5 and 5 to 10.
            spans(piece)?.forEach { builder.setSpan(it, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        }
        return builder
    }

    companion object {
        fun from(context: Context) = TextStyler(context)
    }
}

class ClickableSpanAction(private val action: (View) -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) = action(widget)
}
