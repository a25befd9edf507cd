/*
 * Backs a file manager screen through one UI state flow holding a tab index, a scanning flag and a
 * mutable list of file items. startScan fills that list from a media scan on the IO dispatcher and
 * sets isScanning around the work. chooseItem switches tabs. deleteSelected walks the same list,
 * removes the files whose selection flag is set and reports the freed bytes to a callback. The
 * list is changed in place rather than replaced, so deletion only sees items left by the latest
 * scan.
 */
package com.calvelix.speed.booster.epic_level_update.activity.file

import android.app.Application
import android.text.format.Formatter
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.calvelix.speed.booster.SpeedBoosterApplication
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.FileItem
import unnamed.FileManagerUiState
import unnamed.MediaFiles
import unnamed.stateFlowOf

class FileManagerViewModel(application: Application) : AndroidViewModel(application) {
    val state = stateFlowOf(FileManagerUiState())

    fun deleteSelected(onComplete : (Long) -> Unit){
        viewModelScope.launch {
            var totalSize = 0L
            val selected = state.value.files.filter { it.selected.value }
            selected.forEach {
                // A failure on one file is only logged, so the other selected files are still
                // tried.
                try {
                    // Length is read before delete because a removed file no longer reports its
                    // size; a delete that returns false adds nothing.
                    val size = it.file.length()
                    if (it.file.delete()) totalSize += size
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
            // Reports bytes freed by the files that were deleted, and 0 when nothing was selected.
            onComplete.invoke(totalSize)
        }
    }

    fun chooseItem(position: Int){
        // Out-of-range positions are ignored: with three tabs, indexes 0 to 2 switch tabs and 3 or
        // -1 change nothing.
        if (position >= 0 && position < state.value.tabs.size){
            state.value = state.value.copy(tabCurrentIndex = position)
        }
    }

    fun startScan(){
        viewModelScope.launch (Dispatchers.IO) {
            state.value = state.value.copy(isScanning = true)
            delay(200)
            val app = getApplication<SpeedBoosterApplication>()
            val startTime = System.currentTimeMillis()
            // Locale.ENGLISH keeps month names in English on every device; each subtitle is the
            // date, three spaces, then the formatted size.
            val format = SimpleDateFormat("MMM dd", Locale.ENGLISH)
            val lsFileItems = withContext(Dispatchers.IO){
                MediaFiles.scanMedia()
            }
            // A scan run again (the screen recreated) replaces the list, so no file is listed twice.
            state.value.files.clear()
            state.value.files.addAll(lsFileItems.map {
                FileItem(
                    it.type,
                    it.file,
                    it.file.name,
                    format.format(it.file.lastModified()) + "   " + Formatter.formatFileSize(app, it.file.length())
                )
            })
            // keep the scanning state visible for at least three seconds
            val elapsed =  System.currentTimeMillis() - startTime
            // startTime is taken after the 200 ms delay, so if scanning and mapping took 1200 ms
            // this waits 1800 ms more.
            if (elapsed < 3000){
                delay(3000 - elapsed)
            }
            state.value = state.value.copy(isScanning = false)
        }
    }

}
