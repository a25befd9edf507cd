/*
 * Holds the clipboard screen state and reads or clears the system clipboard's plain-text items.
 * startScan marks the state as scanning and collects each non-empty text item, with its index,
 * into the state's list. It keeps scanning true for a minimum time before clearing it.
 * clearClipboard overwrites the primary clip and empties the same list, which onCleared also
 * empties.
 */
package com.calvelix.speed.booster.epic_level_update.activity.clipboard

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.calvelix.speed.booster.SpeedBoosterApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import unnamed.ClipboardItem
import unnamed.ClipboardUiState

class ClipboardViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Screens observe this flow; the items list inside the state is changed in place, so only
     * assignments such as the isScanning updates emit new values.
     */
    val uiState = MutableStateFlow(ClipboardUiState())

    fun clearClipboard() {
        val app = getApplication<SpeedBoosterApplication>()
        val clipboard =
            app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        if (clipboard.hasPrimaryClip() &&
            clipboard.primaryClipDescription?.hasMimeType("text/plain") == true
        ) {
            val count = clipboard.primaryClip?.itemCount ?: 0
            if (count != 0) {
                // Each pass replaces the primary clip with a new plain-text clip, once for every
                // item the old clip held.
                repeat(count) {
                    clipboard.setPrimaryClip(ClipData.newPlainText(null, ""))
                }
            }
        }
        uiState.value.items.clear()
    }

    fun startScan() {
        viewModelScope.launch(Dispatchers.IO) {  // Coroutine in ViewModelScope
            uiState.value = uiState.value.copy(isScanning = true)
            // The 200 ms pause happens before start is taken, so it does not count toward the
            // three-second minimum.
            delay(200)
            val start = System.currentTimeMillis()
            val app = getApplication<SpeedBoosterApplication>()
            val clipboard =
                app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

            if (clipboard.hasPrimaryClip() &&
                clipboard.primaryClipDescription?.hasMimeType("text/plain") == true
            ) {
                val count = clipboard.primaryClip?.itemCount ?: 0
                if (count != 0) {
                    repeat(count) { i ->
                        val text =
                            clipboard.primaryClip?.getItemAt(i)
                                ?.text?.toString()?.takeIf { it.isNotEmpty() }
                        if (text != null) {
                            uiState.value.items.add(ClipboardItem(i, text))  // Add to list
                        }
                    }
                }
            }

            // Keep the scanning state visible for at least three seconds
            val elapsed = System.currentTimeMillis() - start
            if (elapsed < 3000) {
                // For example, a read taking 400 ms leads to a 2600 ms wait, and a read longer
                // than 3000 ms adds no wait.
                delay(3000 - elapsed)
            }

            uiState.value = uiState.value.copy(isScanning = false)
        }
    }
    override fun onCleared() {
        super.onCleared()
        uiState.value.items.clear()
    }
}
