/*
 * Builds the app list for the boost/battery screen. loadCacheInfo walks the given package names on
 * a background dispatcher and reads each package's icon, label and file lengths. It appends one
 * AppCacheItem per name to the list held by the current state value, switching to the main thread
 * for each append, so entries appear one by one.
 */
package com.calvelix.speed.booster.epic_level_update.activity.boostbattery

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.format.Formatter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import unnamed.AppCacheItem
import unnamed.BoostBatteryState
import unnamed.stateFlowOf

class BoostBatteryViewModel : ViewModel() {



    val state = stateFlowOf(BoostBatteryState())

    fun loadCacheInfo(context: Context,runningApps: Array<String>){

        // viewModelScope cancels this loop when the view model is cleared.
        viewModelScope.launch(Dispatchers.Default) {
            runningApps.forEach {
               var icon: Drawable? = null
                var title = ""
                // Sum of the APK file length and the data directory length; stays 0 when neither
                // exists.
                var size = 0L
                try {
                    val appInfo = context.packageManager.getPackageInfo(it, 0).applicationInfo!!
                    icon = appInfo.loadIcon(context.packageManager)
                    title = appInfo.loadLabel(context.packageManager).toString()

                    val file = File(appInfo.sourceDir)
                    if (file.exists()) {
                        size += file.length()
                    }

                    val dataFile = File(appInfo.dataDir)
                    if (dataFile.exists()) {
                        size += dataFile.length()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val item = AppCacheItem(it,icon,title,"APP Cache "+ Formatter.formatFileSize(context,size))
                // The list is changed on the main thread, where the screen reads it.
                withContext(Dispatchers.Main) { state.value.apps.add(item) }

            }
        }
    }

}
