package unnamed

import android.view.View
import coil.request.ImageResult as v50
import kotlinx.coroutines.Deferred as dn

internal class ViewCallbackHolder(
    val view: View,
    @Volatile
    var callback: dn<out v50>?
) : RequestDisposable
