/*
 * Scans installed user apps in the background and publishes the result through a single state flow
 * that the activity and its Compose screens observe. A scan sets the scanning flag, fills the
 * current state's app list in place, and clears the flag only after a minimum duration has passed.
 */
package com.calvelix.speed.booster.epic_level_update.activity.appamaner

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.calvelix.speed.booster.SpeedBoosterApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AppEntry
import unnamed.AppManagerUiState
import unnamed.AppMemoryInspector
import unnamed.SharedPrefsHelper
import unnamed.stateFlowOf

class AppManagerViewModel(application: Application) : AndroidViewModel(application) {

    val scanState = stateFlowOf(AppManagerUiState())

    fun startScan() {
        //蕾姆！扫描应用程序！
        viewModelScope.launch(Dispatchers.IO) {
            scanState.value = scanState.value.copy(isScanning = true)
            delay(200)
            val application = getApplication<SpeedBoosterApplication>()
            // Packages saved under this key are left out of the results.
            val trustedApps = SharedPrefsHelper.getInstance(application).getStringSet("v122_trust_app")
            val startTime = System.currentTimeMillis()
            val inspector = AppMemoryInspector
            // Exclude system apps, trusted applications, and this application.
            inspector.getUserApps(application)
                .filter { !it.isSystemApp() && it.packageName !in trustedApps }
                .forEach {
                if (it.packageName != application.packageName) {
                    val app = AppEntry(it.packageName)
                    if (app.isValid()) {
                        // Added straight to the list held by the current state; only invalid
                        // entries and this app's own package are skipped.
                        scanState.value.apps.add(app)
                    }
                }
            }

            val elapsed = System.currentTimeMillis() - startTime
            // Pads the scan to at least 3000 ms counted from startTime, which is taken after the
            // 200 ms delay: a scan that took 1200 ms waits another 1800 ms.
            if (elapsed < 3000) {
                delay(3000 - elapsed)
            }
            scanState.value = scanState.value.copy(isScanning = false)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Empties the list kept in the state when the view model is discarded.
        scanState.value.apps.clear()
    }

}
