/*
 * Wraps either an AndroidX or a platform Fragment so callers get its activity and start activities
 * for result without checking which kind they hold.
 */
package unnamed

import android.app.Activity
import android.app.Fragment
import android.content.Intent

class FragmentHolder {
    var fragment: androidx.fragment.app.Fragment? = null
    var nativeFragment: Fragment? = null

    constructor(nativeFragment: Fragment) {
        this.nativeFragment = nativeFragment
    }

    constructor(fragment: androidx.fragment.app.Fragment) {
        this.fragment = fragment
    }

    /**
     * The AndroidX fragment is checked first, and the result is null when neither field is set.
     */
    val activity: Activity?
        get() = if (fragment != null) fragment?.activity else (if (nativeFragment != null) nativeFragment?.activity else null)

    /**
     * The AndroidX path needs a non-null intent, since !! throws; the platform path passes intent
     * unchanged, and nothing happens when both fields are null.
     */
    fun startActivityForResult(intent: Intent?, code: Int) {
        if (fragment != null) {
            fragment!!.startActivityForResult(intent!!, code)
        } else if (nativeFragment != null) {
            nativeFragment!!.startActivityForResult(intent, code)
        }
    }
}
