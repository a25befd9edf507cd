/*
 * Builds a Compose clipboard screen from the view model's uiState: a body with a scrolling list of
 * clipboard entries and a pinned delete button, and a separate header with a title bar and
 * caption. The body reads uiState as Compose state, so each new state redraws the list, the empty
 * message and the button's look together. When the body first appears it starts the view model's
 * scan. Pressing the button requests two ad placements, clears the clipboard through the view
 * model, then opens the clean animation screen and finishes through the intent builder.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvelix.speed.booster.epic_level_update.activity.clipboard.ClipboardViewModel
import com.calvelix.speed.booster.uiinterface.SpeedBoosterCleanAnimationActivity
import com.calvelix.speed.booster.uiinterface.SpeedBoosterMainActivity

@Composable
fun ClipboardContentScreen(viewModel: ClipboardViewModel) {
    val activity = getActivity()
    // Reading value from collectAsState subscribes this composable, so every state the view model
    // emits recomposes the whole body.
    val uiState = viewModel.uiState.collectAsState().value
    // The constant key makes startScan() run once when this screen enters composition, not on each
    // recomposition.
    LaunchedEffect("inti_clip") {
        viewModel.startScan()
    }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.TopStart,
        ) {
            // The list and the message and button below share one Box, so they are drawn stacked
            // over each other rather than one after another.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 90.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Keying each row by its item's id lets the list keep each row's state when
                // entries move or are removed. The ids must be unique, because LazyColumn throws
                // on duplicate keys.
                items(count = uiState.items.size, key = {
                    uiState.items.get(it).id()
                }) {
                    val item = uiState.items.get(it)
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(16.dp))
                            .background(Color.White)
                            .padding(horizontal = 16.dp, vertical = 25.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = item.text(),
                            color = Color.Black,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W500,
                        )
                    }
                }
            }
            // Shown only while items is empty, 100dp below the top of the box, in place of the
            // list, which has nothing to draw then.
            if (uiState.items.isEmpty()) {
                Text(
                    text = "No Data",
                    modifier = Modifier
                        .padding(top = 100.dp)
                        .align(Alignment.TopCenter),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W500,
                )
            }

            // The click runs in a fixed order: two ad requests, then the clipboard clear, then the
            // next activity start and the finish. Both notification flags are copied from the
            // incoming intent and default to false when missing, so the next screen sees how this
            // one was opened. who is always passed as 7.
            Button(
                onClick = {
                    AdManager.getInstance()
                        .requestAd(activity, AdPlacements.getInstance().getAFunAds())
                    AdManager.getInstance()
                        .requestAd(activity, AdPlacements.getInstance().getFunNative())
                    viewModel.clearClipboard()
                    IntentBuilder.from(activity)
                        .putExtra(
                            "loop_click_notification",
                            activity.intent.getBooleanExtra("loop_click_notification", false)
                        )
                        .putExtra(
                            "long_notification_click",
                            activity.intent.getBooleanExtra("long_notification_click", false)
                        )
                        .putExtra("junk_clean_no_garbage", false)
                        .putExtra("who", 7)
                        .start(SpeedBoosterCleanAnimationActivity::class)
                        .finish()
                },
                modifier = Modifier
                    .padding(bottom = 20.dp)
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .height(50.dp)
                    .align(Alignment.BottomCenter),
                enabled = !uiState.items.isEmpty(),
                shape = RoundedCornerShape(25.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color.White,
                    disabledBackgroundColor = Color(0xFFF1F2F6),
                )
            ) {
                // The label colour uses the same emptiness test as enabled, so the text turns grey
                // whenever the button is disabled.
                Text(
                    text = "Delete All",
                    color = Color(if (!uiState.items.isEmpty()) 0xFF5E64E7 else 0xFFDCDDE1),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.W700,
                )
            }
        }
    }
}

/**
 * Header shown above the body. It collects uiState too, but nothing it draws reads that state.
 */
@Composable
fun ClipboardContentTopScreen(viewModel: ClipboardViewModel) {
    val activity = getActivity()
    val uiState = viewModel.uiState.collectAsState().value
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The back action opens the main activity through startPage with true, then finishes
        // through the intent builder, and does not touch the view model.
        rocketCleanTitleBar(
            title = "Clipboard",
            onClick = {
                IntentBuilder.from(activity)
                    .startPage(SpeedBoosterMainActivity::class, true)
                    .finish()
            })

        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 19.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "The content of the clipboard\nas follows",
                modifier = Modifier.weight(1f),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.W500,
            )
        }
    }
}
