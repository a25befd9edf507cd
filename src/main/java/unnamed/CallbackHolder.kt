package unnamed

import coil.request.ImageResult as v50
import kotlinx.coroutines.Deferred as dn

internal class CallbackHolder(
    callback: dn<v50>?
) : RequestDisposable {

    val callback: dn<v50>? = callback
}
