/*
 * Turns a Uri into a cache key string. For android.resource uris it adds a hash of the current
 * configuration, so each configuration gets its own key; other uris use their plain text.
 */
package unnamed

import android.content.ContentResolver
import android.net.Uri
import coil.request.Options

class UriKeyer : ValueFormatter<Uri> {

    // Resource uris are keyed together with the current configuration.
    override fun format(data: Uri, options: Options): String {
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            val configuration = options.context.resources.configuration
            data.toString() + "-" + Directories.configHash(configuration)
        } else {
            data.toString()
        }
    }
}
