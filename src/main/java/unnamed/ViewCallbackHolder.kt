package unnamed

import android.view.View
import coil.request.ImageResult
import kotlinx.coroutines.Deferred

internal class ViewCallbackHolder(
    val view: View,
    @Volatile
    var callback: Deferred<out ImageResult>?
) : RequestDisposable
