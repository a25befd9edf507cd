/*
 * Reads a header block from a source line by line until the first empty line, and every line of
 * the block draws on one shared length budget.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.io.IOException
import okhttp3.Headers

internal class HeaderReader(
  private val source: okio.BufferedSource,
) {
  private var limit: Long = 256 * 1024

  @Throws(IOException::class)
  fun readHeaders(): Headers {
    val result = Headers.Builder()
    var line: String
    while (readLine().also { line = it }.isNotEmpty()) {
      result.addLenient(line)
    }
    return result.build()
  }

  @Throws(IOException::class)
  fun readLine(): String {
    val result = source.readUtf8LineStrict(limit)
    limit -= result.length
    return result
  }

  companion object {}
}
