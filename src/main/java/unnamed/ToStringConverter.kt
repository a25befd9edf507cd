package unnamed

import coil.request.Options
import okhttp3.HttpUrl as ConvertibleValue

internal class ToStringConverter : ValueConverter<ConvertibleValue, String> {
    /**
     * The output depends entirely on the value's own toString.
     */
    override fun convert(value: ConvertibleValue, context: Options): String = value.toString()
}
