/*
 * Shows the apps in the view model's state as a list the user can tick, then sends the package
 * names of the ticked apps to the clean-app activity. The view model's state is collected here, so
 * each new state redraws the count line and the list. Ticking lives in each app's own `selected`
 * holder, not in the view model, so a tap changes only that row's check image and the Clean
 * button's enabled flag. Both the back action and the Clean button start the next activity and
 * then finish this one.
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.calvelix.speed.booster.R
import com.calvelix.speed.booster.epic_level_update.activity.boostbattery.BoostBatteryType
import com.calvelix.speed.booster.epic_level_update.activity.boostbattery.BoostBatteryViewModel
import com.calvelix.speed.booster.uiinterface.SpeedBoosterCleanAppActivity
import com.calvelix.speed.booster.uiinterface.SpeedBoosterMainActivity

@Composable
fun BoostBatteryScreen(type: BoostBatteryType, viewModel: BoostBatteryViewModel) {
    // The activity serves two jobs: it drives navigation, and it supplies the extras of the intent
    // that opened this screen.
    val activity = getActivity()
    // The state is read as a plain value during composition, so each new emission recomposes the
    // whole screen with the new app list.
    val state = viewModel.state.collectAsState().value
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Back navigation opens the main activity and then finishes this screen, so this screen
        // does not stay on the back stack under it.
        rocketCleanTitleBar(title = type.title) {
            IntentBuilder.from(activity).startPage(SpeedBoosterMainActivity::class, true).finish()
        }
        Text(
            text = "Background APP Scanning",
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.W500,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 20.dp)
        )
        Text(
            text = buildAnnotatedString {
                // The count is the size of the list, drawn in orange and larger than the text
                // after it. For example, five apps on the BOOST type read "5 apps alive in the
                // background".
                append(AnnotatedString(state.apps.size.toString(), SpanStyle(color = Color(0xFFFFA326), fontSize = 16.sp)))
                // This `when` is an expression, so it must cover every type. Adding a new
                // BoostBatteryType value will not compile until this branch and the `who` branch
                // below are extended.
                append(AnnotatedString(when (type) {
                    BoostBatteryType.BOOST -> " apps alive in the background"
                    BoostBatteryType.BATTERY -> " apps are consuming power in the background"
                }, SpanStyle(color = Color.White, fontSize = 14.sp)))
            },
            fontWeight = FontWeight.W500,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 3.dp)
        )
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // The 85dp bottom padding keeps the last row clear of the button, which is 50dp tall
            // with a 26dp bottom margin. That is 76dp in all, leaving a 9dp gap.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize(),
                contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 85.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Keys come from package names and must be unique, because LazyColumn throws on
                // duplicate keys; two apps may share a name, never a package.
                items(count = state.apps.size, key = { state.apps[it].packageName }) { index ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(16.dp))
                            .background(Color.White)
                            .clickable { state.apps[index].selected.value = !state.apps[index].selected.value }
                            .padding(horizontal = 16.dp, vertical = 17.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        DrawableImage(state.apps[index].icon, null, Modifier.size(36.dp))
                        // A weight of 1f gives this column all leftover width, which pushes the
                        // check image to the row's right edge.
                        Column(
                            modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(state.apps[index].name, color = Color.Black, fontSize = 16.sp, fontWeight = FontWeight.W500)
                            Spacer(Modifier.height(3.dp))
                            Text(state.apps[index].description, color = Color(0xFF9F9F9F), fontSize = 13.sp, fontWeight = FontWeight.W500)
                        }
                        // The image follows the row's current `selected` value, so a tap on the
                        // row swaps it between the two drawables.
                        Image(painterResource(if (state.apps[index].selected.value) R.drawable.ic_task_selected else R.drawable.select_button), null, modifier = Modifier.size(18.dp))
                    }
                }
            }
            // Clean is enabled only when at least one listed app is ticked. An empty list gives
            // false.
            val hasSelection = remember { derivedStateOf { state.apps.isNotEmpty() && state.apps.any { it.selected.value } } }
            // The click handler reads `viewModel.state.value` at click time instead of the
            // composed `state`. The two notification flags are copied from the incoming intent,
            // and each defaults to false when absent. With three apps and the first and third
            // ticked, `running_apps` carries those two package names in list order.
            Button(
                onClick = {
                    IntentBuilder.from(activity)
                        .putExtra("long_notification_click", activity.intent.getBooleanExtra("long_notification_click", false))
                        .putExtra("loop_click_notification", activity.intent.getBooleanExtra("loop_click_notification", false))
                        .putExtra("who", when (type) {
                            // The clean activity receives 4 for BATTERY and 1 for BOOST in the
                            // `who` extra.
                            BoostBatteryType.BATTERY -> 4
                            BoostBatteryType.BOOST -> 1
                        })
                        .putExtra("running_apps", viewModel.state.value.apps.filter { it.selected.value }.map { it.packageName }.toTypedArray())
                        .start(SpeedBoosterCleanAppActivity::class)
                        .finish()
                },
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 26.dp)
                    .fillMaxWidth()
                    .height(50.dp)
                    .align(Alignment.BottomCenter),
                enabled = hasSelection.value,
                shape = RoundedCornerShape(25.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color.White
                )
            ) {
                // The label stays the same for both types. Only the count line and the `who` extra
                // change with the type.
                Text("Clean")
            }
        }
    }
}
