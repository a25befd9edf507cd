package com.calvelix.speed.booster.optimize.v119.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import unnamed.ContentLayout

abstract class BeautyActivity : Activity() {
    abstract fun getContentLayout(): ContentLayout

    abstract fun handleIntent(intent: Intent)

    @SuppressLint("WrongConstant")
    fun applyLayoutParams(content: ContentLayout) {
        var metrics = DisplayMetrics()
        this.windowManager.defaultDisplay.getRealMetrics(metrics)

        val params = window.attributes
        params.width = metrics.widthPixels
        params.gravity = content.type

        window.setLayout(-1, -2)
        window.attributes = params
        // 32 is FLAG_NOT_TOUCH_MODAL: touches outside this window pass to the windows behind it.
        window.setFlags(32, 32)
        this.setLightStatusBar(false)
    }

    fun setLightStatusBar(dark: Boolean) {
        // Int.MIN_VALUE is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which statusBarColor needs in order
        // to take effect.
        window.addFlags(Int.MIN_VALUE)
        window.statusBarColor = 0

        if (dark) {
            // 9216 adds SYSTEM_UI_FLAG_LIGHT_STATUS_BAR (dark icons) to LAYOUT_FULLSCREEN; 1280 is
            // LAYOUT_STABLE plus LAYOUT_FULLSCREEN.
            window.decorView.systemUiVisibility = 9216
        } else {
            window.decorView.systemUiVisibility = 1280
        }
    }

    @SuppressLint("WrongConstant")
    override fun onCreate(savedInstanceState: Bundle?) {
        // 1 is FEATURE_NO_TITLE; it must be requested before any content view is set.
        requestWindowFeature(1)
        overridePendingTransition(0, 0)
        super.onCreate(savedInstanceState)

        val content = getContentLayout()
        // Any other ContentLayout sets no content view, but the layout params are still applied.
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
     * Back does nothing, because the base handler that finishes the activity is never called.
     */
    override fun onBackPressed() {}
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // A null intent becomes an empty one, so handleIntent always gets a non-null value.
        handleIntent(intent ?: Intent())
    }
}
