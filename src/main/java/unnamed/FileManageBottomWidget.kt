/*
 * Shows the file manager's list panel and its Clean button. A scan starts once, the view model's
 * state is collected, and the filtered files appear as rows with a thumbnail, title, subtitle and
 * a checkbox image. Tapping a row flips that entry's selected flag, which redraws its checkbox and
 * feeds a derived flag that enables Clean. Switching tabs scrolls back to the top. Clean asks the
 * view model to delete the selected files, and its callback opens the clean animation screen and
 * finishes the current activity.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvelix.speed.booster.R
import com.calvelix.speed.booster.epic_level_update.activity.file.FileManagerActivity
import com.calvelix.speed.booster.epic_level_update.activity.file.FileManagerViewModel
import com.calvelix.speed.booster.uiinterface.SpeedBoosterCleanAnimationActivity

@Composable
fun FileManageBottomWidget(viewModel:  FileManagerViewModel){
    // The constant key runs the scan once when this composable enters composition, not on each
    // recomposition; it runs again only if the composable leaves and re-enters.
    LaunchedEffect("init") {
        viewModel.startScan()
    }

    val state by viewModel.state.collectAsState()
    // This runs on every recomposition, so each new state emission filters the list again before
    // it is shown.
    val files = state.getFilteredFiles()

    // The hosting activity must be a FileManagerActivity, or this cast throws ClassCastException.
    val activity = getActivity() as FileManagerActivity
    Box(modifier = Modifier
        .padding(horizontal = 16.dp)
        .padding(top=5.dp,bottom=23.dp)
        .fillMaxSize()
        .clip(RoundedCornerShape(10.dp))
        .background(Color.White)
        , contentAlignment = Alignment.TopStart){
        val listState = rememberLazyListState()
        // The first composition also runs this effect, which leaves a freshly created list at the
        // top anyway.
        LaunchedEffect(state.tabCurrentIndex) {
            // 当 index 发生变化时，执行滚动操作
            // 参数：滚动到的项索引，偏移量（通常INT类型）
            listState.scrollToItem(0, scrollOffset = 0)
        }

        // The 90dp bottom content padding lets the last rows scroll clear of the Clean button,
        // which sits over the list's bottom edge in the same Box.
        LazyColumn(modifier = Modifier.fillMaxSize(), state = listState, contentPadding = PaddingValues(bottom = 90.dp)) {
            // Keys must be unique, so no two entries in files may share the same file; LazyColumn
            // throws on duplicate keys.
            items(files.size, key = { index -> files[index].file }){index->
                    Row (modifier = Modifier
                        .fillMaxWidth()
                        .background(color = Color.White)
                        .clickable { files[index].selected.value = !files[index].selected.value }
                        .padding(horizontal = 16.dp, vertical = 11.dp), verticalAlignment = Alignment.CenterVertically){
                        // Coil loads the thumbnail from the entry's file, and Crop fills the 36dp
                        // square by trimming whatever overflows it.
                        coil.compose.AsyncImage(files[index].file, null, modifier = Modifier
                            .size(36.dp)
                            .clip(RoundedCornerShape(5.dp)), contentScale = ContentScale.Crop)
                        Column(modifier = Modifier
                            .padding(horizontal = 10.dp)
                            .weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                            Text(text = files[index].title, color = Color.Black, fontSize = 14.sp, fontWeight = FontWeight.W500)
                            Spacer(modifier = Modifier.height(4.dp))
                            // The subtitle is cut with an ellipsis when it overflows, so long
                            // subtitles do not push the checkbox out of the row.
                            Text(text = files[index].subtitle, color = Color(0xFF77787C), fontSize = 12.sp, fontWeight = FontWeight.W500, overflow = TextOverflow.Ellipsis)
                        }
                        // Reading selected.value here recomposes the row whenever it is tapped.
                        Image(painter = painterResource(id = if (files[index].selected.value) R.drawable.ic_setting_unlocked_switch_checked else R.drawable.ic_setting_unlocked_switch_checked_normal), contentDescription =null, modifier = Modifier.size(18.dp))
                    }
            }
        }
        // This reads each row's selected state, so toggling a row updates it. An empty list gives
        // false and keeps Clean disabled. Keyed on the list, so a new list (another tab, a rescan)
        // is read instead of the first one.
        val hasSelected by remember(files) {
            derivedStateOf {
                files.isNotEmpty() && files.any { it.selected.value }
            }
        }

        Button(onClick = {
            viewModel.deleteSelected(){
                // Navigation happens only when activity.isActive() returns true when deletion
                // completes; otherwise nothing is started or finished.
                if (activity.isActive()){
                    // Both notification flags are copied from the intent that opened this screen
                    // and default to false when absent. They are passed on with the fixed who
                    // value of 8. The current activity finishes after the clean animation screen
                    // starts, so Back does not return to this list.
                    IntentBuilder.from(activity).putExtra("loop_click_notification",activity.intent.getBooleanExtra("loop_click_notification",false))
                        .putExtra("long_notification_click",activity.intent.getBooleanExtra("long_notification_click",false))
                        .putExtra("file_manager_clean_size", it)
                        .putExtra("who", 8)
                        .start(SpeedBoosterCleanAnimationActivity::class).finish()
                }
            }
        },
            modifier = Modifier
                .padding(horizontal = 30.dp)
                .padding(bottom = 20.dp)
                .fillMaxWidth()
                .height(50.dp)
                .align(Alignment.BottomCenter),
            enabled = hasSelected,
            shape = RoundedCornerShape(25.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF5E64E7))) {
            // The label stays the same when the button is disabled; only the enabled flag tracks
            // whether any file is selected.
            Text(text = "Clean")
        }
    }
}
