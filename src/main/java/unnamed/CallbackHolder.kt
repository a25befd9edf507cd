package unnamed

import coil.request.ImageResult
import kotlinx.coroutines.Deferred

internal class CallbackHolder(
    callback: Deferred<ImageResult>?
) : RequestDisposable {

    val callback: Deferred<ImageResult>? = callback
}
