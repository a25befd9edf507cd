/*
 * Reports attachment through one callback and treats later resumes as the end of a permission
 * step, which fires a second callback.
 */
package com.calvelix.speed.booster.utils.permission

import android.content.Context
import androidx.fragment.app.Fragment

class SBPermissionFragment : Fragment() {
    private var attached = false
    private var attachCallback: (() -> Unit)? = null
    private var permissionEndCallback: (() -> Unit)? = null

    fun invokePermissionEnd() {
        permissionEndCallback?.invoke()
    }

    fun setAttachCallback(onAttach: () -> Unit) {
        attachCallback = onAttach
    }

    fun setPermissionEndCallback(onPermissionEnd: () -> Unit) {
        permissionEndCallback = onPermissionEnd
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attached = true
        attachCallback?.invoke()
    }

    override fun onResume() {
        super.onResume()

        // The first resume after attaching only clears the flag. Any later resume, such as coming
        // back from another screen, fires the end callback.
        if (attached.not()) {
            invokePermissionEnd()
        } else {
            attached = false
        }
    }
}
