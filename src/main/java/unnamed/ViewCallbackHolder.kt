package unnamed

import android.view.View

internal class ViewCallbackHolder(
    val view: View,
    @Volatile
    var callback: dn<out v50>?
) : bp
