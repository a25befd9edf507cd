/*
 * Checks under Robolectric that the Lottie animation in the pre-clean end layout loads and reaches
 * its end, so screens that wait for that end can move on. The layout is inflated into a bare
 * Activity, and the main looper is drained so the composition loads. Five seconds of fake time are
 * then run so playback can finish.
 */
package com.calvelix.speed.booster

import android.app.Application
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.os.Looper
import android.view.LayoutInflater
import com.airbnb.lottie.LottieTask
import com.calvelix.speed.booster.databinding.ActivitySpeedBoosterBeforeCleanEndBinding
import java.time.Duration
import java.util.concurrent.Executor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScanAnimationTest {

    @Test
    fun theScanAnimationOfTheLayoutsEndsSoTheScreensMoveOn() {
        // Runs Lottie's loading on the calling thread, so the composition is ready once the looper
        // idles.
        LottieTask.EXECUTOR = Executor { it.run() }
        // Pins the layout's generated resource id to a fixed value.
        assertEquals(2131558434, R.layout.activity_speed_booster_before_clean_end)
        val controller = Robolectric.buildActivity(Activity::class.java).create()
        val binding = ActivitySpeedBoosterBeforeCleanEndBinding.inflate(LayoutInflater.from(controller.get()))
        controller.get().setContentView(binding.root)
        controller.start().resume().visible()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(binding.animationView.composition)

        var ended = false
        binding.animationView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                ended = true
            }
        })
        // Robolectric leaves the window GONE, and Lottie starts only once its drawable is visible.
        binding.animationView.drawable.setVisible(true, false)
        binding.animationView.playAnimation()
        // Advances the fake clock by five seconds, running every frame and callback due in that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

        assertTrue(ended)
    }
}
