/*
 * Turns an HttpUrl into its string form and ignores the Coil options.
 */
package unnamed

import coil.request.Options
import okhttp3.HttpUrl

internal class ToStringConverter : ValueConverter<HttpUrl, String> {
    override fun convert(value: HttpUrl, context: Options): String = value.toString()
}
