/*
 * Draws the header of the file manager screen: a title bar, then a scrollable row of tab labels,
 * both driven by the view model's state. Each new state recomposes the header. A tab click passes
 * that tab's index to viewModel.chooseItem. The highlighted tab is always read back from
 * state.tabCurrentIndex, so the click itself changes nothing on screen until that state value
 * changes.
 */
package unnamed

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvelix.speed.booster.epic_level_update.activity.file.FileManagerViewModel
import com.calvelix.speed.booster.uiinterface.SpeedBoosterMainActivity

@Composable
fun FileManagerTopWidget(viewModel: FileManagerViewModel) {
    val state by viewModel.state.collectAsState()
    val activity = getActivity()
    Column(modifier = Modifier.fillMaxWidth()) {
        // The first argument is true only while no scan is running. A click uses IntentBuilder to
        // open SpeedBoosterMainActivity with the flag true, then calls finish.
        rocketCleanTitleBar(
            state.isScanning.not(),
            "File Manager",
            onClick = {
                IntentBuilder.from(activity)
                    .startPage(SpeedBoosterMainActivity::class, true)
                    .finish()
            }
        )
        // This must be a valid index into tabs, because the indicator reads
        // tabPositions[selectedTabIndex] and would throw on an index out of range.
        val selectedTabIndex = state.tabCurrentIndex
        val tabs = state.tabs
        // The indicator is inset 16dp on each side of the selected tab. For a tab at left 40dp and
        // 100dp wide, it starts at 56dp and is 68dp wide. Its width animates over 250ms with
        // FastOutSlowIn easing, while its left edge uses the default spring. The empty divider
        // removes the line under the row.
        ScrollableTabRow(
            selectedTabIndex = selectedTabIndex,
            modifier = Modifier.wrapContentWidth(),
            containerColor = Color.Transparent,
            edgePadding = 16.dp,
            indicator = { tabPositions ->
                val currentTabPosition = tabPositions[selectedTabIndex]
                val indicatorWidth by animateDpAsState(
                    targetValue = currentTabPosition.width - 32.dp,
                    animationSpec = tween(
                        durationMillis = 250,
                        easing = FastOutSlowInEasing
                    )
                )
                val indicatorLeft by animateDpAsState(
                    targetValue = currentTabPosition.left + 16.dp
                )
                TabRowDefaults.Indicator(
                    modifier = Modifier
                        .padding(top = 1.dp)
                        .fillMaxWidth()
                        .wrapContentSize(align = Alignment.BottomStart)
                        .offset(x = indicatorLeft, y = 0.dp)
                        .width(indicatorWidth)
                        .height(2.dp),
                    color = Color.White
                )
            },
            divider = {
                // do nothing.
            }
        ) {
            // Each tab is a plain Text. Because indication is null, a tap shows no ripple. The
            // selected tab is drawn at 16sp and the others at 14sp.
            tabs.forEachIndexed { index, name ->
                Text(
                    text = name,
                    modifier = Modifier
                        .background(Color.Transparent)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = { viewModel.chooseItem(index) }
                        ),
                    color = Color.White,
                    fontSize = if (selectedTabIndex == index) 16.sp else 14.sp,
                    fontWeight = FontWeight.W500,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
