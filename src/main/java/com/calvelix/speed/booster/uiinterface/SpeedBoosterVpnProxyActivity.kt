/*
 * Runs the VPN connect screen around a SpeedVpnProxyButton, whose state changes drive the label
 * text and a looping dot animation. initView wires the ad requests and the button listeners.
 * requestPermission suspends on the VPN permission launcher and is resumed through resultCallback.
 * When a connect succeeds or fails, the screen reports analytics and shows a cached interstitial
 * if one exists, then opens the result activity and finishes. Back navigation is acted on only
 * while the button is in STOPPED or CONNECT.
 */
package com.calvelix.speed.booster.uiinterface

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.VpnService
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContract
import com.calvelix.speed.booster.cores.SpeedBoosterSuperActivity
import com.calvelix.speed.booster.databinding.ActivitySpeedBoosterVpnProxyBinding
import com.calvelix.speed.booster.uiinterface.view.ProxyManager
import com.calvelix.speed.booster.uiinterface.view.SpeedBoosterTitleBar
import com.calvelix.speed.booster.uiinterface.view.SpeedVpnProxyButton
import com.calvelix.speed.booster.v119.l_notification.V119LongNotification
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.greenrobot.eventbus.EventBus
import unnamed.AdCallback
import unnamed.LoadListener
import unnamed.AdManager
import unnamed.AdPlacements
import unnamed.Analytics
import unnamed.ActivityLifecycleListener
import unnamed.AppAdTag
import unnamed.PrivacyGate
import unnamed.ActivityLifecycleHub
import unnamed.VpnAgent
import unnamed.VpnButtonListener
import unnamed.Referrer

class SpeedBoosterVpnProxyActivity : SpeedBoosterSuperActivity<ActivitySpeedBoosterVpnProxyBinding>() {
    /**
     * Set by startDotAnimation and called by dotAnimator on every frame. Cancelling the animator
     * does not clear it, so a later restart replaces it.
     */
    private var textCallback: ((String) -> Unit)? = null
    /**
     * Assigned by requestPermission just before each launch and invoked by the launcher's result
     * callback with the granted flag.
     */
    private var resultCallback: ((Boolean) -> Unit)? = null

    
    /**
     * On each launch the registry calls getSynchronousResult first. If it returns a value, that
     * value goes straight to the callback and createIntent is skipped. Otherwise createIntent
     * builds the system dialog from the intent stored during that same launch.
     */
    private val vpnPermissionLauncher = registerForActivityResult(
        object : ActivityResultContract<Unit, Boolean>() {
            private var pendingIntent: Intent? = null

            // Hands over the prepare intent stored by getSynchronousResult and clears the field,
            // so the next launch has to store a fresh one.
            override fun createIntent(context: Context, input: Unit): Intent {
                // 使用 getSynchronousResult 暫存的 prepare Intent
                return pendingIntent!!.also { pendingIntent = null }
            }

            override fun getSynchronousResult(context: Context, input: Unit): SynchronousResult<Boolean>? {
                // 1. 這裡取得 VPN prepare Intent
                val intent = VpnService.prepare(context)
                // VpnService.prepare returns null once the user has already approved this app, so
                // no dialog is needed and the result is true.
                return if (intent == null) {
                    // 2. 已授權就直接回同步結果
                    SynchronousResult(true)
                } else {
                    // 3. 還沒授權，暫存 intent，等下面 createIntent 被呼叫時使用
                    pendingIntent = intent
                    null
                }
            }

            // Every result code except RESULT_OK maps to false, including a dismissed dialog.
            override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
                // 4. 系統回傳結果後，判斷使用者是否 OKed
                return resultCode == Activity.RESULT_OK
            }
        }
    ) { granted ->
        // 5. Callback 回到 resultCallback
        resultCallback?.invoke(granted)
    }


    // Animates the trailing dots shown while connecting or stopping
    private val dotAnimator: ValueAnimator by lazy {
        // Loops 0 to 1 over 1500 ms and restarts from 0. For example, a value of 0.45 arrives
        // about 675 ms into a cycle.
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1500
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART

            addUpdateListener { animation ->
                val progress = animation.animatedValue as Float
                // With 1500 ms cycles, one dot shows for the first 450 ms, two dots until 900 ms,
                // and three dots for the rest.
                val dotString = when {
                    progress < 0.3f -> "."
                    progress < 0.6f -> ". ."
                    else -> ". . ."
                }
                // The dots go to whichever callback was set last. While none is set, frames update
                // nothing.
                textCallback?.invoke(dotString)
            }
        }
    }
    override fun initView(binding: ActivitySpeedBoosterVpnProxyBinding) {
        // The extra defaults to false when the starting intent does not carry it.
        val autoConnect = intent.getBooleanExtra("auto_connect", false)
        binding.vpnButton.setAuto(autoConnect)

        // Check if it's Android 5.0 or higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A transparent status bar combined with the fullscreen and stable layout flags lets
            // the content draw underneath the status bar.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        } else {
            // Fallback for older versions
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }

        // Banner Ad
        AdManager.getInstance().addLoadListener(
            this,
            AdPlacements.getInstance().getVFunctionNative(),
            object : LoadListener {
                override fun onAdLoaded(placement: AppAdTag) {
                    // The placement is checked again before the banner is shown, so only the
                    // native placement's load triggers loadBannerAd.
                    if (placement == AdPlacements.getInstance().getVFunctionNative()) {
                        loadBannerAd()
                    }
                }
                override fun onAdLoadFailed(placement: AppAdTag, error: String) {
                    // Nothing to do when the ad fails to load
                }
            }
        )
        // Interstitial Ad
        AdManager.getInstance().requestAd(this, AdPlacements.getInstance().getAFunAds())

        // Banner Ad
        AdManager.getInstance().requestAd(this, AdPlacements.getInstance().getVFunctionNative())

        PrivacyGate.setup(this)
        // Initialize the proxy service
        ProxyManager.getInstance().initProxy()
        // Observe the VPN button state changes
        lifecycle.addObserver(binding.vpnButton)

        // In CONNECTING or STOPPING neither branch matches, so the tap is ignored while the
        // connection is changing.
        binding.titleBar.setFinishClickListener {
            val currentBinding = this@SpeedBoosterVpnProxyActivity.binding
            if (currentBinding == null){
                this@SpeedBoosterVpnProxyActivity.binding?.titleBar?.handleBack()
            }
            // 被「關閉」
            else if (currentBinding.vpnButton.nowState == SpeedVpnProxyButton.State.STOPPED
                || currentBinding.vpnButton.nowState == SpeedVpnProxyButton.State.CONNECT
            ) {
                this@SpeedBoosterVpnProxyActivity.binding?.titleBar?.handleBack()
            }
        }


        binding.vpnButton.setVpnProxyButtonListener(object : VpnButtonListener {
            override fun onConnectStart() {
                VpnAgent.notifyConnectStart()
            }

            // Connected: report, show the interstitial, then open the result page
            override  fun onConnectSuccess() {

                // Success and failure both post the refresh event before any analytics or ad step
                // runs.
                EventBus.getDefault().post(V119LongNotification.RefreshEvent())

                Analytics.track(this@SpeedBoosterVpnProxyActivity, "vpn_suc")

                // Vuse_refer is tracked only for installs that are not organic.
                if(Referrer.isOrganic(this@SpeedBoosterVpnProxyActivity)){
                    // Do nothing for organic
                } else {
                    Analytics.track(this@SpeedBoosterVpnProxyActivity, "Vuse_refer")
                }

                // With a Facebook referrer, a success tracks both Vuse_ref_fb4a and
                // Vclick_con_ref_fb4a. A failure tracks only the latter.
                if(Referrer.isFacebookReferrer(this@SpeedBoosterVpnProxyActivity)){
                    Analytics.track(this@SpeedBoosterVpnProxyActivity, "Vuse_ref_fb4a")
                }

                if(Referrer.isFacebookReferrer(this@SpeedBoosterVpnProxyActivity)){
                    Analytics.track(this@SpeedBoosterVpnProxyActivity, "Vclick_con_ref_fb4a")
                }


                showInterstitialThen{
                    // Passes this activity's starting intent to the result page. finish runs only
                    // after the interstitial step completes.
                    SpeedBoosterVpnProxyConnectResultActivity.sendSuccessResult(this@SpeedBoosterVpnProxyActivity,intent)

                    finish()
                }

            }

            // Show the interstitial, then open the result page
            override fun onConnectFail() {

                EventBus.getDefault().post(V119LongNotification.RefreshEvent())

                if(Referrer.isFacebookReferrer(this@SpeedBoosterVpnProxyActivity)){
                    Analytics.track(this@SpeedBoosterVpnProxyActivity, "Vclick_con_ref_fb4a")
                }

                showInterstitialThen {
                    SpeedBoosterVpnProxyConnectResultActivity.sendFailResult(this@SpeedBoosterVpnProxyActivity,intent)

                    finish()
                }


            }


            // Only reports analytics. The disconnect itself is left to the button.
            override fun onDisconnectClick() {
                if(Referrer.isFacebookReferrer(this@SpeedBoosterVpnProxyActivity)){
                    Analytics.track(this@SpeedBoosterVpnProxyActivity, "Vclick_discon_ref_fb4a")
                }
            }

            // Bridges the activity-result launcher into a coroutine. The done flag lets the
            // continuation resume just once, even if resultCallback fires more than once. If
            // permission was granted earlier, the synchronous result resumes with true and no
            // dialog appears.
            override suspend fun requestPermission(): Boolean {
                return suspendCancellableCoroutine { cont ->
                    var done = false
                    // 成功或中斷都走同一個出口
                    resultCallback = { granted ->
                        if (!done) {
                            done = true
                            cont.resume(granted)      // 只有這裡 resume
                        }
                    }

                    // resultCallback is assigned before launch, so a synchronous result cannot
                    // arrive before a callback exists.
                    vpnPermissionLauncher.launch(Unit)
                }
            }
        })

        // Listen for state changes on the VPN button
        binding.vpnButton.setStateListener {
            // Each state maps to one label. For example, CONNECTING shows "Connecting . ." during
            // the middle third of each cycle.
            when (it) {
                SpeedVpnProxyButton.State.STOPPED -> {
                    cancelDotAnimation()
                    binding.button.setText("Tap to Connect")
                }

                // STOPPING and CONNECTING restart the animator with their own prefix, so switching
                // between them begins again at one dot.
                SpeedVpnProxyButton.State.STOPPING -> {
                    startDotAnimation { dots ->
                        binding.button.setText("Stopping $dots")
                    }
                }

                SpeedVpnProxyButton.State.CONNECTING -> {
                    startDotAnimation { dots ->
                        binding.button.setText("Connecting $dots")
                    }
                }

                // The settled states stop the dots and set a fixed label.
                SpeedVpnProxyButton.State.CONNECT -> {
                    cancelDotAnimation()
                    binding.button.setText("Connect")
                }
            }
        }

        // Handle button click to trigger the VPN connection
        binding.button.setOnClickListener {
            // The text button forwards its click, so tapping either view starts the same connect
            // or disconnect flow.
            binding.vpnButton.callOnClick()
        }
    }

    override fun onViewDestroyed(binding: ActivitySpeedBoosterVpnProxyBinding) {
        super.onViewDestroyed(binding)
        // Stops the looping animator and unregisters the listeners added under this activity, the
        // lifecycle listener from showInterstitialThen and the load listener from initView.
        cancelDotAnimation()

        ActivityLifecycleHub.getInstance().removeListener(this)
        AdManager.getInstance().removeLoadListener(this)

    }


    private fun startDotAnimation(callback: (String) -> Unit) {
        // The callback is swapped before the restart, so the first frame already uses the new
        // prefix.
        textCallback = callback
        if (dotAnimator.isRunning) {
            dotAnimator.cancel()
        }
        dotAnimator.start()
    }

    // Shows an interstitial if one is ready, then runs onComplete
    private fun showInterstitialThen(onComplete: () -> Unit) {


        // Tracked on every call, whether or not an ad is shown.
        Analytics.track(this, "SP_A_FUN_COM")
        // onComplete runs from the ad's onClose, or from an activity being created after
        // onAdHidden has set adClosed. The listener stays registered until onViewDestroyed
        // removes it.
        var adClosed = false
        ActivityLifecycleHub.getInstance().addListener(this, object : ActivityLifecycleListener {
            override fun onActivityCreated(activity: Activity) {
                if (adClosed) {
                    onComplete()
                }
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }

        })

        // Looks up the cached ad for the AFun placement first and falls back to the Otherint
        // placement. If both are empty, appAd stays null.
        var appAd = AdManager.getInstance()
            .getCachedAd(AdPlacements.getInstance().getAFunAds())

        if(appAd == null) { // 如果沒有就直接查找默認的插頁廣告
            appAd = AdManager.getInstance()
                .getCachedAd(AdPlacements.getInstance().getOtherintAds())
        }


        // Both calls run whether or not an ad was found, so a new AFun interstitial is requested
        // every time.
        PrivacyGate.beforeInterstitial(this@SpeedBoosterVpnProxyActivity)
        // Start loading the next interstitial
        AdManager.getInstance().requestAd(this@SpeedBoosterVpnProxyActivity, AdPlacements.getInstance().getAFunAds())

        // With no cached ad, onComplete runs at once, and the result page opens without delay.
        if (appAd != null) {

            appAd.showInterstitial(this, object : AdCallback {
                override fun onAdClicked() {
                }

                override fun onAdHidden() {
                    adClosed = true
                }

                override fun onClose() {
                    onComplete()
                }

            })
        }else{
            onComplete()
        }


    }


    // Banner Ad
    private fun loadBannerAd() {

        // 必须在 Activity 还 active 的阶段调用，生命周期已结束就不要 show
        if (!isActive()) return

        // Stops here if the view binding is already gone.
        val currentBinding = binding ?: return

        // 拿到已经 load 成功的广告

        val ad = AdManager.getInstance().getCachedAd(
            AdPlacements.getInstance().getVFunctionNative()
        ) ?: return

        // 1. 拿到容器
        val container: FrameLayout = currentBinding.frameLayout

        // Shows the cached native ad inside frameLayout. If the ad is hidden, the container is set
        // to GONE so no empty space remains.
        ad.showAdWithOptions(
            context = this,
            isLarge = false,
            adContainer = container,
            callback = object : AdCallback {
                override fun onAdClicked() {
                }

                override fun onClose() {
                }

                override fun onAdHidden() {
                    // 广告关闭时隐藏容器
                    val binding = this@SpeedBoosterVpnProxyActivity.binding
                    binding?.frameLayout?.visibility = View.GONE
                }
            }, true
        )
    }


    /**
     * A null binding falls back to the default back handling. Otherwise back is acted on only in
     * STOPPED or CONNECT, and CONNECTING or STOPPING swallow it.
     */
    override fun onBackPressed() {
        val currentBinding = binding
        if (currentBinding == null){
            super.onBackPressed()
        }
        // 被「關閉」
        else if (currentBinding.vpnButton.nowState == SpeedVpnProxyButton.State.STOPPED
            || currentBinding.vpnButton.nowState == SpeedVpnProxyButton.State.CONNECT
        ) {
            binding?.titleBar?.handleBack()
        }


    }



    override fun onResume() {
        super.onResume()

        // Tries the banner on every resume, so an ad cached while the screen was in the background
        // is shown on return. The load listener from initView calls the same method.
        loadBannerAd()
    }

    /**
     * Cancels only a running animator. textCallback stays set until the next start replaces it.
     */
    private fun cancelDotAnimation() {
        if (dotAnimator.isRunning) {
            dotAnimator.cancel()
        }
    }
}
