/*
 * Asks an activity's user for a storage or other Android permission, after setPermission has
 * chosen which one. Each request path adds an SBPermissionFragment under the tag "aa" and gives it
 * two callbacks. The attach callback opens a settings screen or the runtime prompt. The end
 * callback removes the fragment and checks the grant again. requestWithDialog can show a
 * DialogHolder prompt first; that prompt lives in a companion field shared by every instance and
 * by DeniedCallback.
 */
package unnamed

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.calvelix.speed.booster.utils.permission.SBPermissionFragment
import io.DialogHolder

class StoragePermissionRequester(private val activity : AppCompatActivity){

    /**
     * Stays null until setPermission runs; both request methods throw NullPointerException while
     * it is null.
     */
    private var permission : String? = null

    fun setPermission(permission: String) : StoragePermissionRequester{
        permission.let {
            // Both storage names map by API level: for example, WRITE_EXTERNAL_STORAGE becomes
            // MANAGE_EXTERNAL_STORAGE on R or higher and stays WRITE below R. Any other
            // permission, including READ_EXTERNAL_STORAGE, is kept unchanged.
            if (it == Manifest.permission.MANAGE_EXTERNAL_STORAGE || it == Manifest.permission.WRITE_EXTERNAL_STORAGE)
                this.permission =  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                    Manifest.permission.MANAGE_EXTERNAL_STORAGE
                else Manifest.permission.WRITE_EXTERNAL_STORAGE
            else
                this.permission = permission
        }
        return this
    }

    /**
     * Never calls requestPermissions itself: a permission that is not granted sends the user to a
     * settings screen, and the result is checked once the fragment ends.
     */
    fun checkAndRequest( onGranted : () -> Unit, onDenied : () -> Unit){
        val p = permission ?: throw NullPointerException("you must provide permission")

        //if granted then return callback
        if (PermissionChecker.isGranted(activity, p))
            onGranted()
        else{
            val fragment = SBPermissionFragment()

            fragment.setAttachCallback {
                // Tries the app-specific all-files access screen first; if starting it throws,
                // falls back to the general all-files access list.
                if (permission == Manifest.permission.MANAGE_EXTERNAL_STORAGE){
                    try {
                        activity.startActivity(
                            Intent(
                                Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
                            ).apply { data = Uri.fromParts("package", activity.packageName, null) }
                        )
                    }catch (ex : Exception){
                        activity.startActivity(
                            Intent(
                                Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
                            )
                        )
                    }
                }
                else{
                    //goto app details settings only
                    try {
                        // Other permissions open this app's details page, or the main settings
                        // page if that start throws.
                        activity.startActivity(
                            Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            ).apply {
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                data = Uri.fromParts("package", activity.packageName, null)
                            }
                        )
                    }catch (ex : Exception){
                        activity.startActivity(
                            Intent(
                                Settings.ACTION_SETTINGS
                            )
                        )
                    }
                }
            }

            fragment.setPermissionEndCallback {
                // The tag "aa" must match the one used in add below, or the finished fragment
                // would stay attached.
                activity.supportFragmentManager.findFragmentByTag("aa")?.apply {
                    this@StoragePermissionRequester.activity.supportFragmentManager.beginTransaction().remove(this).commit()
                }

                if (PermissionChecker.isGranted(activity, permission!!))
                    onGranted()
                else
                    onDenied()
            }

            activity.supportFragmentManager.beginTransaction().add(fragment, "aa").commit()
        }
    }

    /**
     * The Boolean passed to onDenied is false when the dialog is cancelled or a rationale can
     * still be shown, and true otherwise.
     */
    fun requestWithDialog(onGranted : () -> Unit, onDenied: (Boolean) -> Unit){
        val p = permission ?: throw NullPointerException("you must provide permission")

        if (PermissionChecker.isGranted(activity, p)){
            onGranted()
            return
        }

        if (permission == Manifest.permission.MANAGE_EXTERNAL_STORAGE || permission == Manifest.permission.WRITE_EXTERNAL_STORAGE || permission == Manifest.permission.READ_EXTERNAL_STORAGE){
            // dialogHolder is static, so any dialog left from an earlier call on any instance is
            // dismissed first.
            dialogHolder?.dialog()?.dismiss()
            dialogHolder = null

            dialogHolder = DialogHolder.create(activity)
            dialogHolder?.prepare()
            // Cancelling reports onDenied(false) and clears the holder through DeniedCallback.
            dialogHolder?.setOnCancel(DeniedCallback(onDenied))
            // Agreeing starts the real request and drops the holder reference.
            dialogHolder?.setOnAgree {
                askPermission(onGranted, onDenied)
                dialogHolder = null
            }

            // Shows the dialog only if it is not already visible.
            if (dialogHolder?.dialog()?.isShowing != true)
                dialogHolder?.dialog()?.show()
        }
        else{
            // Permissions outside storage skip the dialog but still clear any leftover one.
            dialogHolder?.dialog()?.dismiss()
            dialogHolder = null

            askPermission(onGranted, onDenied)
        }
    }

    /**
     * Same fragment flow as checkAndRequest, except that non-storage permissions use the runtime
     * prompt with request code 0.
     */
    private fun askPermission(onGranted: () -> Unit, onDenied: (Boolean) -> Unit) {
        val fragment = SBPermissionFragment()

        fragment.setAttachCallback {
            if (permission == Manifest.permission.MANAGE_EXTERNAL_STORAGE){
                try {
                    activity.startActivity(
                        Intent(
                            Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
                        ).apply { data = Uri.parse("package:${activity.packageName}") }
                    )
                }catch (ex : Exception){
                    activity.startActivity(
                        Intent(
                            Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
                        )
                    )
                }
            }
            else{
                // permission!! relies on the null check done in requestWithDialog before this
                // call.
                ActivityCompat.requestPermissions(activity, arrayOf(permission!!), 0)
            }
        }

        fragment.setPermissionEndCallback {
            activity.supportFragmentManager.findFragmentByTag("aa")?.apply {
                this@StoragePermissionRequester.activity.supportFragmentManager.beginTransaction().remove(this).commit()
            }

            // A grant records the "PERMI_FILE" analytics event before onGranted runs.
            if (PermissionChecker.isGranted(activity, permission!!)){
                Analytics.track(activity, "PERMI_FILE")

                onGranted()
            }
            else{
                // MANAGE_EXTERNAL_STORAGE has no runtime prompt, so its denial always reports
                // true.
                if (permission == Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                    onDenied(true)
                else{
                    // If the platform would show a rationale, the result is false; otherwise it is
                    // true.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission!!))
                        onDenied(false)
                    else
                        onDenied(true)
                }
            }
        }

        activity.supportFragmentManager.beginTransaction().add(fragment, "aa").commit()
    }

    companion object{

        fun create(context : AppCompatActivity) = StoragePermissionRequester(context)

        /**
         * Shared by all instances; it is set while a dialog prompt is pending and reset to null on
         * agree, cancel or replacement.
         */
        var dialogHolder : DialogHolder? = null
    }
}
