/*
 * Shows the outcome of a connection attempt: a success or failure image and text chosen by a
 * string extra, analytics events, a native ad in a frame container, and shortcuts to other tool
 * screens. Callers start it through the companion helpers, which set the result and copy two
 * notification flags. initView sends any other result straight to the main activity; otherwise it
 * requests the vNative ad and registers a listener that shows it through loadAd. That listener is
 * removed once the ad loads or when the view is destroyed. Back and the title bar's finish button
 * both go through AdPreloader before opening the main activity.
 */
package com.calvelix.speed.booster.uiinterface

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager
import com.calvelix.speed.booster.R
import com.calvelix.speed.booster.cores.SpeedBoosterSuperActivity
import com.calvelix.speed.booster.databinding.ActivitySpeedBoosterVpnProxyConnectResultBinding
import com.calvelix.speed.booster.epic_level_update.activity.appamaner.AppManagerActivity
import com.calvelix.speed.booster.epic_level_update.activity.clipboard.ClipboardActivity
import com.calvelix.speed.booster.epic_level_update.activity.device.DeviceActivity
import unnamed.AdPreloader
import unnamed.AdCallback
import unnamed.AdManager
import unnamed.AdPlacements
import unnamed.Analytics
import unnamed.LoadListener
import unnamed.AppAdTag
import unnamed.DeviceCapability
import unnamed.DialogUtils
import unnamed.IntentBuilder

class SpeedBoosterVpnProxyConnectResultActivity :
    SpeedBoosterSuperActivity<ActivitySpeedBoosterVpnProxyConnectResultBinding>() {
    /**
     * Read once on first use, which happens in initView after the intent is set. A missing extra
     * becomes an empty string, which initView treats as invalid.
     */
    private val extraResultLazy = lazy { intent.getStringExtra(EXTRA_RESULT) ?: "" }

    companion object {
        const val EXTRA_RESULT = "EXTRA_RESULT"
        const val RESULT_SUCCESS = "RESULT_SUCCESS"
        const val RESULT_FAIL = "RESULT_FAIL"
        /**
         * These two flags only decide which extra analytics events initView records; both default
         * to false when absent.
         */
        const val LONG_NOTIFICATION_CLICK = "long_notification_click"
        const val LOOP_CLICK_NOTIFICATION = "loop_click_notification"
        /**
         * Copies both notification flags from the caller's intent, so they pass through to this
         * screen. Either flag becomes false if the caller did not set it.
         */
        fun sendSuccessResult(context: Context?, intent: Intent) {
            IntentBuilder.from(context)
                .putExtra(
                    LONG_NOTIFICATION_CLICK,
                    intent.getBooleanExtra(LONG_NOTIFICATION_CLICK, false)
                )
                .putExtra(
                    LOOP_CLICK_NOTIFICATION,
                    intent.getBooleanExtra(LOOP_CLICK_NOTIFICATION, false)
                )
                .putExtra(EXTRA_RESULT, RESULT_SUCCESS)
                .start(SpeedBoosterVpnProxyConnectResultActivity::class)
        }

        /**
         * Identical to sendSuccessResult except that EXTRA_RESULT is RESULT_FAIL.
         */
        fun sendFailResult(context: Context?, intent: Intent) {
            IntentBuilder.from(context)
                .putExtra(
                    LONG_NOTIFICATION_CLICK,
                    intent.getBooleanExtra(LONG_NOTIFICATION_CLICK, false)
                )
                .putExtra(
                    LOOP_CLICK_NOTIFICATION,
                    intent.getBooleanExtra(LOOP_CLICK_NOTIFICATION, false)
                )
                .putExtra(EXTRA_RESULT, RESULT_FAIL)
                .start(SpeedBoosterVpnProxyConnectResultActivity::class)
        }
    }

    override fun onViewDestroyed(binding: ActivitySpeedBoosterVpnProxyConnectResultBinding) {
        // Removes the listener registered in initView in case the ad never loaded, because
        // onAdLoaded only removes it after a vNative load.
        AdManager.getInstance().removeLoadListener(this)
        super.onViewDestroyed(binding)
    }

    override fun initView(binding: ActivitySpeedBoosterVpnProxyConnectResultBinding) {
        // From Lollipop on, the status bar is transparent and the layout extends beneath it. Older
        // versions fall back to a translucent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        // These events are tracked before the result is checked, so an entry with an invalid
        // result is still counted.
        Analytics.track(this, "VPN_SP_Use")
        if (intent.getBooleanExtra(LONG_NOTIFICATION_CLICK, false)) {
            Analytics.track(this, "Bar_SP_Click_Aend")
        }
        if (intent.getBooleanExtra(LOOP_CLICK_NOTIFICATION, false)) {
            Analytics.track(this, "Notice_SP_Click_Aend")
        }
        AdPreloader.preload(this)
        // Without a known connection result there is nothing to show, so go back to the main screen
        if (getExtraResult().isEmpty() ||
            (getExtraResult() != RESULT_SUCCESS && getExtraResult() != RESULT_FAIL)
        ) {
            openMainActivity()
            return
        }
        // The request is made before the listener is added, and no cached ad is read here. The ad
        // is shown only when the listener reports a vNative load.
        AdManager.getInstance().requestAd(this, AdPlacements.getInstance().getVNative())
        AdManager.getInstance().addLoadListener(
            this,
            AdPlacements.getInstance().getVNative(),
            object : LoadListener {
                override fun onAdLoaded(appAdTag: AppAdTag) {
                    // The listener can report other placements, so only vNative is handled. The
                    // binding is used only while the activity is active, but removeLoadListener runs
                    // either way.
                    if (appAdTag == AdPlacements.getInstance().getVNative()) {
                        if (isActive()) {
                            loadAd(binding)
                        }
                        AdManager.getInstance().removeLoadListener(this@SpeedBoosterVpnProxyConnectResultActivity)
                    }
                }

                // Failures are ignored. The listener stays registered until onViewDestroyed
                // removes it.
                override fun onAdLoadFailed(appAdTag: AppAdTag, msg: String) = Unit
            }
        )
        // Only RESULT_FAIL reaches the else branch, because the check above already sent every
        // other value to the main activity.
        if (getExtraResult() == RESULT_SUCCESS) {
            binding.statusImage.setImageResource(R.drawable.speed_booster_logo_success)
            binding.secondaryText.text = "Successful connection"
            binding.primaryText.text = "Real-time internet speed monitoring is enabled"
        } else {
            binding.statusImage.setImageResource(R.drawable.speed_booster_logo_fail)
            binding.secondaryText.text = "Disconnected"
            binding.primaryText.text = "Link failed，Please try again later after checking the network"
        }
        binding.titleBar.setFinishClickListener { handleBackAction() }
        binding.vpnResultView6.setOnClickListener { showLeaveDialog() }
        // The battery saver shortcut is hidden without device support; its click listener is
        // still set but cannot fire while the view is GONE.
        if (!DeviceCapability.isSupported()) {
            binding.vpnResultView2.visibility = View.GONE
        }
        // Each shortcut below starts its screen and finishes this one; vpnResultView5 and
        // vpnResultView6 open confirmation dialogs instead.
        binding.vpnResultView2.setOnClickListener { openBSaver() }
        binding.vpnResultView1.setOnClickListener { openAppManager() }
        binding.vpnResultView3.setOnClickListener { openDevice() }
        binding.vpnResultView4.setOnClickListener { openClipboard() }
        binding.vpnResultView5.setOnClickListener { showCloseDialog() }
    }

    /**
     * Shows the cached vNative ad in frameContainer. If the cache is empty, nothing happens and
     * the container keeps its current visibility.
     */
    private fun loadAd(binding: ActivitySpeedBoosterVpnProxyConnectResultBinding) {
        val ad = AdManager.getInstance().getCachedAd(AdPlacements.getInstance().getVNative())
        if (ad != null) {
            ad.showAdWithOptions(
                this,
                true,
                binding.frameContainer,
                object : AdCallback {
                    override fun onClose() = Unit

                    override fun onAdHidden() {
                        // The container is collapsed when the ad is hidden, so no empty space
                        // remains in the layout.
                        binding.frameContainer.visibility = View.GONE
                    }

                    override fun onAdReload() {
                        // A fresh ad is requested, but by then the listener from initView has been
                        // removed, so nothing here calls loadAd for the new ad.
                        AdManager.getInstance().requestAd(this@SpeedBoosterVpnProxyConnectResultActivity, AdPlacements.getInstance().getVNative())
                    }
                }
            )
        }
    }

    override fun onBackPressed() {
        handleBackAction()
    }

    private fun handleBackAction() {
        // openMainActivity is passed to AdPreloader as the back action, so back and the title
        // bar's finish button behave the same.
        AdPreloader.awaitReady(this) {
            openMainActivity()
        }
    }

    private fun openMainActivity() {
        val intent = Intent(this, SpeedBoosterMainActivity::class.java)
        // NEW_TASK is set and the activity then finishes, so this result screen does not stay on
        // the back stack behind the main screen.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }

    private fun getExtraResult(): String {
        return extraResultLazy.value
    }

    private fun showLeaveDialog() {
        // The first callback finishes the activity and the second does nothing, so one choice
        // closes this screen and the other leaves it open.
        DialogUtils.showLeaveDialog(this, { finish() }, {})
    }

    private fun showCloseDialog() {
        DialogUtils.showCloseDialog(this, { finish() }, {})
    }

    private fun openBSaver() {
        // start and finish are chained, so this screen closes once the battery saver screen is
        // launched; the three methods below follow the same pattern.
        IntentBuilder.from(this).start(SpeedBoosterBSaverActivity::class).finish()
    }

    private fun openAppManager() {
        IntentBuilder.from(this).start(AppManagerActivity::class).finish()
    }

    private fun openDevice() {
        IntentBuilder.from(this).start(DeviceActivity::class).finish()
    }

    private fun openClipboard() {
        IntentBuilder.from(this).start(ClipboardActivity::class).finish()
    }
}
