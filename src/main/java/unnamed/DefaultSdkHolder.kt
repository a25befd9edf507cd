/*
 * Holds one process-wide ImageLoader, created lazily on first request and then reused.
 */
package unnamed

import android.content.Context
import coil.ImageLoader
import coil.ImageLoaderFactory

object DefaultSdkHolder {

  @Volatile @JvmField var instance: ImageLoader? = null
  @JvmField var factory: ImageLoaderFactory? = null

  @JvmStatic
  fun getInstance(context: Context): ImageLoader {
    // Skips locking once the volatile instance is set.
    return instance ?: resolveInstance(context)
  }

  @Synchronized
  fun resolveInstance(context: Context): ImageLoader {
    // Rechecks under the lock so concurrent callers build only one loader; the factory is cleared
    // after use.
    return instance ?: run {
      val loader = factory?.newImageLoader() ?: (context.applicationContext as? ImageLoaderFactory)?.newImageLoader() ?: ImageLoader(context)
      factory = null
      instance = loader
      loader
    }
  }
}
