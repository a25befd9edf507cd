package unnamed

import android.content.ContentResolver
import android.net.Uri
import androidx.core.net.toUri
import coil.map.Mapper as DataMapper
import coil.request.Options

class ResourceUriMapper : DataMapper<Uri, Uri> {
    fun isAndroidResourceUri(data: Uri): Boolean {
        return data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE &&
            data.authority?.takeIf { it.isNotBlank() } != null &&
            data.pathSegments.size == 2
    }

    override fun map(data: Uri, options: Options): Uri? {
        if (!isAndroidResourceUri(data)) return null
        val packageName = data.authority.orEmpty()
        val packageResources = options.context
            .packageManager
            .getResourcesForApplication(packageName)
        // Segment 0 is the resource type and segment 1 is the name. getIdentifier returns 0 when
        // no match exists.
        val identifier = packageResources.getIdentifier(
            data.pathSegments[1],
            data.pathSegments[0],
            packageName
        )
        // A well-formed URI naming a missing resource throws IllegalStateException instead of
        // returning null.
        check(identifier != 0) { "Invalid android.resource URI: $data" }
        return "${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/$identifier".toUri()
    }
}
