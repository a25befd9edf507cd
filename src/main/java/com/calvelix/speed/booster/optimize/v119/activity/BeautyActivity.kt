/*
 * Base for activities shown as borderless windows. onCreate requests no title, drops the open
 * animation, sets the content view from the subclass's ContentLayout, sizes the window to the real
 * display width with the layout's gravity, and then passes the launching intent to handleIntent.
 * Later launches arrive through onNewIntent, so subclasses handle first and repeated intents in
 * one place.
 */
package com.calvelix.speed.booster.optimize.v119.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import unnamed.ContentLayout

abstract class BeautyActivity : Activity() {
    abstract fun getContentLayout(): ContentLayout

    abstract fun handleIntent(intent: Intent)

    @SuppressLint("WrongConstant")
    fun applyLayoutParams(content: ContentLayout) {
        // getRealMetrics includes the system bar areas, so widthPixels is the full physical width
        // in the current orientation.
        var metrics = DisplayMetrics()
        this.windowManager.defaultDisplay.getRealMetrics(metrics)

        val params = window.attributes
        params.width = metrics.widthPixels
        // content.type is used directly as a Gravity value, e.g. Gravity.BOTTOM places the window
        // at the bottom edge.
        params.gravity = content.type

        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.attributes = params
        // FLAG_NOT_TOUCH_MODAL: touches outside this window pass to the windows behind it.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )
        // false selects the branch without LIGHT_STATUS_BAR, so the status bar icons stay light.
        this.setLightStatusBar(false)
    }

    fun setLightStatusBar(dark: Boolean) {
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what statusBarColor needs in order to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // A transparent color together with LAYOUT_FULLSCREEN in both branches lets the content
        // draw under the status bar.
        window.statusBarColor = Color.TRANSPARENT

        if (dark) {
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR gives dark icons; the other branch is LAYOUT_STABLE plus
            // LAYOUT_FULLSCREEN.
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }

    @SuppressLint("WrongConstant")
    override fun onCreate(savedInstanceState: Bundle?) {
        // FEATURE_NO_TITLE must be requested before any content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Zero enter and exit animations make the window appear with no transition.
        overridePendingTransition(0, 0)
        super.onCreate(savedInstanceState)

        val content = getContentLayout()
        // If content is neither variant, no content view is set, but the layout params are still
        // applied.
        if (content is ContentLayout.BindingItem) {
            setContentView(content.binding.root)
        } else if (content is ContentLayout.CounterItem) {
            setContentView(content.count)
        }

        applyLayoutParams(content)

        intent.let {
            handleIntent(it)
        }
    }

    /**
     * Empty override, so the back key does not finish this activity.
     */
    override fun onBackPressed() {}
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // A null intent is replaced by an empty one, so handleIntent always gets a non-null value.
        handleIntent(intent ?: Intent())
    }
}
