package unnamed

import java.io.IOException

internal class HeaderReader(
  private val source: okio.d,
) {
  /**
   * Byte budget shared by every line this reader reads: 256 * 1024 = 262144, reduced by each
   * line's length.
   */
  private var limit: Long = 256 * 1024

  @Throws(IOException::class)
  fun readHeaders(): Headers {
    val result = Headers.Builder()
    var line: String
    // The first empty line ends the header block.
    while (readLine().also { line = it }.isNotEmpty()) {
      result.addLenient(line)
    }
    return result.build()
  }

  @Throws(IOException::class)
  fun readLine(): String {
    val result = source.D2(limit)
    limit -= result.length
    return result
  }

  companion object {}
}
