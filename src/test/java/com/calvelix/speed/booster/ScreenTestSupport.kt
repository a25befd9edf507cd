package com.calvelix.speed.booster

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.calvelix.speed.booster.uiinterface.SpeedBoosterLaunchActivity
import org.robolectric.Shadows.shadowOf

/**
 * The next screen the app starts, past the launch page: a test that opens an unlisted screen first enters the
 * foreground on it, and the application's hot-start redirect then opens the launch page too.
 */
fun nextScreen(): Intent? {
    val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
    while (true) {
        val next = app.nextStartedActivity ?: return null
        if (next.component?.className != SpeedBoosterLaunchActivity::class.java.name) return next
    }
}
