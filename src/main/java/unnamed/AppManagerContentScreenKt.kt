/*
 * Renders the app manager screen in Compose from the view model's scan state: a header that shows
 * how many apps were found, and a scrolling list with one card per app. Both composables collect
 * the same scanState flow, so the count and the list redraw together whenever the view model
 * publishes a new state. Each card links to the system app-details page and offers a Trust button,
 * which records the package in shared preferences, and an Uninstall button, which opens a
 * confirmation fragment. Both buttons request two ad placements first, then drop the app from the
 * list and call startCleanAnimation.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.collectAsState
import com.calvelix.speed.booster.R
import com.calvelix.speed.booster.epic_level_update.activity.appamaner.AppManagerViewModel
import com.calvelix.speed.booster.epic_level_update.activity.appamaner.UninstallAppFragment
import com.calvelix.speed.booster.uiinterface.SpeedBoosterCleanAnimationActivity
import com.calvelix.speed.booster.uiinterface.SpeedBoosterMainActivity
import com.calvelix.speed.booster.uiinterface.notification.iu.SpeedBoosterSuperNotificationMsgActivity

@Composable
fun appManagerContentScreen(viewModel: AppManagerViewModel) {
    // The key is a constant string, so the scan starts once when this composable first enters
    // composition and is not restarted on recomposition. It runs again only if the composable
    // leaves composition and comes back.
    LaunchedEffect("init_start_scan") {
        viewModel.startScan()
    }

    // collectAsState subscribes to the flow and .value reads the current snapshot, so each state
    // the view model emits recomposes this screen.
    val state = viewModel.scanState.collectAsState().value
    Column(modifier = Modifier.fillMaxSize()) {
        // The activity is captured here once and shared by every click handler below, for
        // launching intents, requesting ads and opening preferences.
        val activity = getActivity()
        LazyColumn(
            modifier = Modifier
                .fillMaxSize(),
            contentPadding = PaddingValues(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Items are keyed by package name, so Compose keeps each card tied to its app when
            // entries are removed. Two entries with the same package name would give duplicate
            // keys, which LazyColumn rejects with an exception.
            items(count = state.apps.size, key = { state.apps[it].packageName }) {
                // Reads the app by index from the same snapshot list that the key lambda uses.
                val app = state.apps[it]
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(16.dp),
                    backgroundColor = Color.White,
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color.White)
                            .padding(horizontal = 16.dp)
                            .padding(top = 17.dp, bottom = 21.dp),
                    ) {
                        // The Box lets the info icon sit over the top-right corner instead of
                        // taking a slot in the Row, so a long label or package name can run
                        // beneath the icon.
                        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                                DrawableImage(
                                    drawable = app.icon,
                                    contentDescription = null,
                                    modifier = Modifier
                                        .clip(RoundedCornerShape(10.dp))
                                        .size(48.dp)
                                )
                                Spacer(modifier = Modifier.width(10.dp))
                                // weight(1f) gives the text column all the width left after the
                                // 48dp icon and the 10dp spacer.
                                Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                                    Text(
                                        text = app.label,
                                        color = Color.Black,
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight.W500
                                    )
                                    Spacer(modifier = Modifier.height(7.dp))
                                    Text(text = app.packageName, color = Color(0xff77787C), fontSize = 12.sp, fontWeight = FontWeight.W500)
                                }
                            }
                            // indication = null removes the ripple on click, and the interaction
                            // source is remembered so it survives recomposition.
                            Image(painter = painterResource(id = R.mipmap.ic_app_info), contentDescription = null, modifier = Modifier
                                .size(30.dp)
                                .align(Alignment.TopEnd)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    // The intent uses a package URI such as
                                    // package:com.example.app to open the system info page for
                                    // this app. The static flag is set only after startActivity
                                    // returns. A failure such as a missing settings activity skips
                                    // to the catch block, where it is only logged.
                                    try {
                                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                        intent.data = Uri.fromParts("package", app.packageName, null)
                                        activity.startActivity(intent)
                                        SpeedBoosterSuperNotificationMsgActivity.notificationClicked = true
                                    } catch (exception: Exception) {
                                        exception.printStackTrace()
                                    }
                                })
                        }
                        // The extra spacer and the red permission text appear only for apps
                        // flagged high risk. Other cards go straight to the buttons.
                        if (app.isHighRisk) {
                            Spacer(modifier = Modifier.height(19.dp))
                            Text(text = "High risk permission:\n${app.permission}", color = Color(0xffFF3232), fontSize = 16.sp, fontWeight = FontWeight.W500)
                        }
                        Spacer(modifier = Modifier.height(19.dp))
                        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                            // Trust first requests the two ad placements. It then copies the
                            // stored string set into a mutable set, adds this package and writes
                            // the set back; a package already present leaves the set unchanged.
                            // Finally it removes the app from the current state's list and starts
                            // the animation with isAppTrust set to true.
                            Button(modifier = Modifier
                                .weight(1f)
                                .height(42.dp),
                                shape = RoundedCornerShape(30.dp),
                                colors = ButtonDefaults.buttonColors(
                                    contentColor = Color(0xff5E64E7)
                                ),
                                onClick = {
                                    AdManager.getInstance().requestAd(activity, AdPlacements.getInstance().getAFunAds())
                                    AdManager.getInstance().requestAd(activity, AdPlacements.getInstance().getFunNative())
                                    // Remember the package as trusted
                                    val prefs = SharedPrefsHelper.getInstance(activity)
                                    val set = prefs.getStringSet("v122_trust_app").toMutableSet()
                                    set.add(app.packageName)
                                    prefs.putSet("v122_trust_app", set.toSet())
                                    state.apps.remove(app)
                                    startCleanAnimation(activity, true)
                                }) {
                                Text(text = "Trust")
                            }
                            Spacer(modifier = Modifier.width(26.dp))
                            // Uninstall requests the same two ad placements and then shows
                            // UninstallAppFragment for this package. Because the activity is cast
                            // to AppCompatActivity, the host screen must be one, or the click
                            // throws.
                            OutlinedButton(modifier = Modifier
                                .weight(1f)
                                .height(42.dp),
                                shape = RoundedCornerShape(30.dp),
                                border = BorderStroke(1.dp, Color(0xff5E64E7)),
                                colors = ButtonDefaults.outlinedButtonColors(),
                                onClick = {
                                    AdManager.getInstance().requestAd(activity, AdPlacements.getInstance().getAFunAds())
                                    AdManager.getInstance().requestAd(activity, AdPlacements.getInstance().getFunNative())
                                    UninstallAppFragment.show(
                                        activity as AppCompatActivity,
                                        app.packageName
                                    ) {
                                        // The callback's Boolean decides the outcome. Only on true
                                        // is the app removed from the list and the animation
                                        // started with isAppTrust set to false. On false the list
                                        // and screen stay as they are.
                                        if (it) {
                                            state.apps.remove(app)
                                            startCleanAnimation(activity, false)
                                        }
                                    }
                                }) {
                                Text(text = "Uninstall")
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws the header above the list: a title bar and a count line. It collects the same scanState as
 * the list, so the count follows removals and new scan results.
 */
@Composable
fun appManagerContentTopScreen(viewModel: AppManagerViewModel) {
    val state = viewModel.scanState.collectAsState().value
    val activity = getActivity()
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top) {
        // The title bar's first argument is !state.isScanning, so it is true only once scanning
        // has finished. The click opens SpeedBoosterMainActivity through IntentBuilder and then
        // finishes this activity.
        rocketCleanTitleBar(!state.isScanning, "App Manager", onClick = {
            IntentBuilder.from(activity).startPage(SpeedBoosterMainActivity::class, true).finish()
        })
        // Builds one Text from two spans: the count in bold orange at 16sp, then the message in
        // white at 14sp. With three apps it reads "3 apps detected with sensitive permissions,"
        // followed by a line break and the question.
        Text(modifier = Modifier.padding(horizontal = 16.dp).padding(top = 19.dp), text = buildAnnotatedString {
            withStyle(style = SpanStyle(color = Color(0xffFFAD30), fontSize = 16.sp, fontWeight = FontWeight.W700)) {
                append("${state.apps.size}")
            }
            withStyle(style = SpanStyle(color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.W500)) {
                append(" apps detected with sensitive permissions, \ndo you want to trust them?")
            }
        })
    }
}

/**
 * Launches SpeedBoosterCleanAnimationActivity with fixed and copied extras. The two notification
 * flags are copied from the current activity's intent and default to false when absent.
 * junk_clean_no_garbage is always false and who is always 6. isAppTrust records which button led
 * here: true from Trust, false after a confirmed uninstall.
 */
fun startCleanAnimation(activity: Activity, isAppTrust: Boolean) {
    IntentBuilder.from(activity)
        .putExtra("loop_click_notification", activity.intent.getBooleanExtra("loop_click_notification", false))
        .putExtra("long_notification_click", activity.intent.getBooleanExtra("long_notification_click", false))
        .putExtra("junk_clean_no_garbage", false)
        .putExtra("isAppTrust", isAppTrust)
        .putExtra("who", 6)
        .start(SpeedBoosterCleanAnimationActivity::class)
}
