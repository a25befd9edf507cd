/*
 * Runs a system uninstall for one package from a view-less fragment and reports whether it ended
 * with RESULT_OK. show adds the fragment, stores the callback in the companion, then hands over
 * the package name. The intent is launched by whichever of uninstallPackage and onAttach finds the
 * fragment attached with a name set.
 */
package com.calvelix.speed.booster.epic_level_update.activity.appamaner

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.calvelix.speed.booster.uiinterface.notification.iu.SpeedBoosterSuperNotificationMsgActivity

class UninstallAppFragment : Fragment() {



    private var packageName : String? = null
    /**
     * Registered in a field initializer because AndroidX requires registration before the fragment
     * is created.
     */
    private  val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
        onActivityResult(it)
    }

    private fun launchUninstallIntent(){
        if (packageName!=null){
            activityLauncher.launch(Intent(Intent.ACTION_DELETE).apply {
                data = Uri.fromParts("package",packageName!!,null)
                // Asks the uninstaller to return a result code, which onActivityResult compares
                // with RESULT_OK.
                putExtra(Intent.EXTRA_RETURN_RESULT,true)
            })
            SpeedBoosterSuperNotificationMsgActivity.notificationClicked = true
        }else{
            // Attached with no name set: the callback still fires, with true, and is then cleared.
            onEnd?.invoke(true)
            onEnd = null
        }
    }


    fun uninstallPackage(packageName: String){
        this.packageName = packageName
        // Launch right away when already attached; otherwise onAttach does it
        if (isAdded)launchUninstallIntent()
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        launchUninstallIntent()
    }


    companion object {

        /**
         * Shared by all instances, so a later show replaces an earlier callback; it is cleared
         * after each call.
         */
        var onEnd: ((Boolean) -> Unit)? = null
        private fun onActivityResult(result: ActivityResult) {


            onEnd?.invoke(result.resultCode == Activity.RESULT_OK)
            onEnd = null
        }

        fun show(
            activity: AppCompatActivity,
            packageName: String,
            onEnd: (Boolean) -> Unit
        ) {
            val fragment = UninstallAppFragment()
            // commit is asynchronous, so attach normally comes after uninstallPackage below has
            // set the name.
            activity.supportFragmentManager.beginTransaction().add(fragment,"aa").commit()
            this.onEnd = onEnd
            fragment.uninstallPackage(packageName)
        }
    }
}
