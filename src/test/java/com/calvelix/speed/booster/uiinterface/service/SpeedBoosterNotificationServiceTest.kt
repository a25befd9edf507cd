/*
 * Checks that destroying the notification service takes its listener off the shared lifecycle hub.
 * The service is created and destroyed at once, the started flag is set, and an activity start is
 * sent through the hub directly. The flag must stay set, since no listener is left to clear it.
 */
package com.calvelix.speed.booster.uiinterface.service

import android.app.Activity
import android.app.Application
import com.calvelix.speed.booster.SpeedBoosterApplication
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.ActivityLifecycleHub

// On a plain Application, so that only the service's own listener hears the app come to the foreground.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpeedBoosterNotificationServiceTest {

    @Test
    fun aDestroyedServiceNoLongerHearsTheAppComeBack() {
        Robolectric.buildService(SpeedBoosterNotificationService::class.java).create().destroy()
        SpeedBoosterApplication.started = true

        ActivityLifecycleHub.getInstance().onActivityStarted(Robolectric.buildActivity(Activity::class.java).get())

        assertTrue(SpeedBoosterApplication.started)
    }
}
