/*
 * Parses a timestamp in a fixed pattern, whose Z needs an offset like +0100, into a ZonedDateTime;
 * below API 26 it returns null without parsing.
 */
package unnamed

import android.os.Build
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

object DateTimeParser {
    fun parseZonedDateTime(input: String): ZonedDateTime? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")
            // Throws DateTimeParseException when the input does not match.
            ZonedDateTime.parse(input, formatter)
        } else {
            null
        }
    }
}
