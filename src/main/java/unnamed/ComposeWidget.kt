/*
 * Compose helpers for the top of a screen. rocketCleanTitleBar stacks fitStatusBar, a spacer the
 * height of the status bar, above a row with a back icon and a title. fitStatusBar gets that
 * height from readStatusBarHeight in pixels and converts it to dp with DensityUtil. A system back
 * press and a tap on the icon or title both run onClick, but only while visible is true.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvelix.speed.booster.R
import com.calvelix.speed.booster.epic_level_update.widget.ActivityLifecycle

/**
 * Replacing the state's value makes composables that read this MutableState recompose with the new
 * lifecycle.
 */
fun MutableState<ActivityLifecycle>.updateLifecycle(
    lifecycle: ActivityLifecycle,
) {
    value = lifecycle
}

@Composable
fun fitStatusBar(color: Color = Color.Transparent) {
    val context = LocalContext.current
    // Status bar height converted from px to dp, computed once per composition
    val height = remember { DensityUtil.pxToDp(readStatusBarHeight(context)).dp }
    // With the default transparent color the spacer only reserves room, so whatever is drawn
    // behind shows through under the status bar.
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(height)
            .background(color)
    )
}

@SuppressLint("InternalInsetResource")
fun readStatusBarHeight(context: Context): Int {
    // Looks up the platform's own status bar dimension by name; getIdentifier returns 0 when no
    // such resource exists.
    val resourceId: Int =
        context.resources.getIdentifier("status_bar_height", "dimen", "android")
    if (resourceId > 0) {
        return context.resources.getDimensionPixelSize(resourceId)
    }
    // A missing resource yields 0, so fitStatusBar then draws a zero-height spacer.
    return 0
}

@Composable
fun getActivity(): Activity = LocalContext.current as AppCompatActivity

@Composable
fun rocketCleanTitleBar(
    visible: Boolean = true,
    title: String,
    onClick: (() -> Unit)? = null,
) {
    // Always enabled, so this handler always takes the system back press; when visible is false
    // the press is consumed with no action.
    BackHandler(true) {
        if (visible) {
            onClick?.invoke()
        }
    }
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        fitStatusBar()
        Row(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // Remembered so the same source survives recomposition; with indication null, taps
            // show no ripple.
            val interactionSource = remember { MutableInteractionSource() }
            // Only this inner row is clickable, so the tap target is the icon and title, not the
            // full width. The icon is a 56dp box with 16dp padding on each side, which leaves 24dp
            // for the drawable.
            Row(
                modifier = Modifier
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null
                    ) {
                        if (visible) {
                            onClick?.invoke()
                        }

                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                //返回
                Image(
                    painter = painterResource(id = R.drawable.rocket_clean_nav_back_icon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(56.dp)
                        .background(Color.Transparent)
                        .padding(16.dp)
                )
                //标题
                Text(
                    text = title,
                    color = Color.White,
                    fontSize = 19.sp, fontWeight = FontWeight.Bold
                )
            }
        }
    }
}
