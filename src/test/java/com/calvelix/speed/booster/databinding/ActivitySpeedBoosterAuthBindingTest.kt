/*
 * Checks, under Robolectric, that the generated auth-screen binding inflates the right layout: the
 * resource numbers are pinned first, then the binding is inflated in a themed context and its
 * views and button text are compared.
 */
package com.calvelix.speed.booster.databinding

import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import com.calvelix.speed.booster.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActivitySpeedBoosterAuthBindingTest {

    @Test
    fun inflatesTheLayoutPinnedUnderTheNumberTheBindingUses() {
        // The binding holds only the numbers: 2131558433 must be the consent layout, 2131362495 its button.
        assertEquals(2131558433, R.layout.activity_speed_booster_auth)
        assertEquals(2131362495, R.id.auth_button)
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)

        val binding = ActivitySpeedBoosterAuthBinding.inflate(LayoutInflater.from(context))

        // Both views must belong to the one inflated tree: the button's rootView is the binding
        // root itself, and the radio button's direct parent is the radio group.
        assertSame(binding.root, binding.button.rootView)
        assertSame(binding.radioGroup, binding.radioButton.parent)
        assertEquals("Start", binding.button.text.toString())
    }
}
