/*
 * No-argument action that reports false, then clears the shared dialog holder.
 */
package unnamed

class DeniedCallback(private val callback: (Boolean) -> Unit) : () -> Unit {

    override fun invoke() {
        callback(false)
        StoragePermissionRequester.dialogHolder = null
    }
}
