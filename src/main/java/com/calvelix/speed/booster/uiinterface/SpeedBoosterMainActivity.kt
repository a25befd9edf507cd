/*
 * Sets up the home screen once its binding is ready. It draws under a transparent status bar,
 * wires each card to its page, shows or hides the VPN card by VIP status and remote config, and
 * requests the home native ad, drawing it only if the screen is still active when the ad loads.
 * The launching intent, and each later one through onNewIntent, goes to handleIntent, which either
 * forwards a clean request to the junk cleaner or starts the VPN auto-connect on the first arrival
 * from the splash. requestVpnConsent turns the system VPN permission dialog into a suspending call
 * through the consent field and the vpnConsent launcher.
 */
package com.calvelix.speed.booster.uiinterface

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.VpnService
import android.view.View
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope
import com.calvelix.speed.booster.SpeedBoosterApplication
import com.calvelix.speed.booster.cores.SpeedBoosterSuperActivity
import com.calvelix.speed.booster.databinding.ActivitySpeedBoosterMainBinding
import com.calvelix.speed.booster.epic_level_update.activity.appamaner.AppManagerActivity
import com.calvelix.speed.booster.epic_level_update.activity.clipboard.ClipboardActivity
import com.calvelix.speed.booster.epic_level_update.activity.device.DeviceActivity
import com.calvelix.speed.booster.epic_level_update.activity.file.FileManagerActivity
import com.calvelix.speed.booster.speedboosterad.NativeStyle
import com.calvelix.speed.booster.v119.adwin.AdwinShowUtils
import java.text.DecimalFormat
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.AdCallback
import unnamed.AdManager
import unnamed.AdPlacements
import unnamed.AdScene
import unnamed.AppAdTag
import unnamed.AutoConnectManager
import unnamed.IntentBuilder
import unnamed.LoadListener
import unnamed.RemoteConfigManager

/**
 * Home: the RAM gauge with its boost button, the feature cards, the VPN card, the home native ad and
 * the house-ad icon. Also the route to the junk cleaner for notifications and pop-ups (action "clean").
 */
class SpeedBoosterMainActivity : SpeedBoosterSuperActivity<ActivitySpeedBoosterMainBinding>() {

    /**
     * Set only while the system permission dialog is up. It is cleared right after being resumed,
     * because a second resume of the same continuation would throw.
     */
    private var consent: CancellableContinuation<Boolean>? = null

    /**
     * Registered as a field initialiser so it exists before the activity starts, as
     * registerForActivityResult requires. RESULT_OK becomes true; any other result, including
     * backing out of the dialog, becomes false.
     */
    private val vpnConsent = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        consent?.resume(it.resultCode == Activity.RESULT_OK)
        consent = null
    }

    override fun initView(view: ActivitySpeedBoosterMainBinding) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE

        // The gauge observes the activity lifecycle itself. Its listener gets the used share as a
        // fraction, which the "#%" pattern multiplies by 100, so 0.63 shows as "RAM used 63%".
        lifecycle.addObserver(view.ramBoardView)
        view.ramBoardView.setOnRamChangeListener { value, _ ->
            view.statusText.text = "RAM used ${DecimalFormat("#%").format(value)}"
        }
        view.actionButton.setOnClickListener { open(SpeedBoosterBoostActivity::class.java) }
        view.rectFunView1.setOnClickListener { open(SpeedBoosterJCleanActivity::class.java) }
        view.rectFunView2.setOnClickListener { open(SpeedBoosterCCoolerActivity::class.java) }
        view.rectFunView3.setOnClickListener { open(SpeedBoosterBSaverActivity::class.java) }
        view.rectFunView4.setOnClickListener { open(SpeedBoosterVpnProxyActivity::class.java) }
        // The card is shown only when the user is not VIP and remote config enables the VPN;
        // either condition alone hides it.
        view.rectFunView4.visibility =
            if (SpeedBoosterApplication.isVip() || !RemoteConfigManager.getInstance().isShowVpn) View.GONE else View.VISIBLE
        view.rectFunView5.setOnClickListener { open(AppManagerActivity::class.java) }
        view.rectFunView6.setOnClickListener { open(ClipboardActivity::class.java) }
        view.rectFunView7.setOnClickListener { open(FileManagerActivity::class.java) }
        view.rectFunView8.setOnClickListener { open(DeviceActivity::class.java) }

        // The house-ad icon is bound to this lifecycle only when its HOME display rule allows it;
        // otherwise it stays unbound.
        if (AdwinShowUtils.shouldShow(AdwinShowUtils.AdwinLocationType.HOME)) {
            view.icon.bind(lifecycle, AdScene.HOME)
        }

        val homeNative = AdPlacements.getInstance().getHomeNative()
        // Registered before requestAd and removed again in onViewDestroyed. The callback checks
        // both the tag and isActive, so an ad that arrives after the screen has gone is not drawn.
        AdManager.getInstance().addLoadListener(this, homeNative, object : LoadListener {
            override fun onAdLoaded(appAdTag: AppAdTag) {
                if (appAdTag == AdPlacements.getInstance().getHomeNative() && isActive()) showHomeAd()
            }
        })
        AdManager.getInstance().requestAd(this, homeNative)

        handleIntent(intent)
    }

    private fun open(page: Class<*>) {
        startActivity(Intent(this, page))
    }

    private fun showHomeAd() {
        // Returns quietly when the binding is gone or no home ad is cached. When the ad is hidden,
        // the frame collapses so no empty space is left behind.
        val frame = binding?.frameLayout ?: return
        AdManager.getInstance().getCachedAd(AdPlacements.getInstance().getHomeNative())
            ?.show(this, frame, NativeStyle.BIG_1, object : AdCallback {
                override fun onAdHidden() {
                    frame.visibility = View.GONE
                }
            })
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return the newest intent, whose extras handleIntent may
        // change.
        setIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent) {
        // A "clean" action forwards both notification flags, each false when absent, to the junk
        // cleaner. This branch takes precedence over the cold-start branch when both would apply.
        if (intent.getStringExtra("action") == "clean") {
            IntentBuilder.from(this)
                .putExtra("long_notification_click", intent.getBooleanExtra("long_notification_click", false))
                .putExtra("loop_click_notification", intent.getBooleanExtra("loop_click_notification", false))
                .start(SpeedBoosterJCleanActivity::class)
        } else if (intent.getBooleanExtra("IS_COLD", false) && intent.getBooleanExtra("FROM_SPLASH", false)) {
            // Only the first arrival after a cold start; a later intent replaces this one.
            intent.removeExtra("FROM_SPLASH")
            // With the guide flag on, the VPN page connects by itself through auto_connect.
            // Otherwise auto-connect runs here in lifecycleScope, so it is cancelled with this
            // screen, and it asks for permission through requestVpnConsent.
            if (RemoteConfigManager.getInstance().isVguideEnabled) {
                IntentBuilder.from(this).putExtra("auto_connect", true).start(SpeedBoosterVpnProxyActivity::class)
            } else {
                AutoConnectManager.register(applicationContext)
                lifecycleScope.launch {
                    AutoConnectManager.autoConnect(this@SpeedBoosterMainActivity) { requestVpnConsent() }
                }
            }
        }
    }

    /**
     * VpnService.prepare returns null when permission is already granted, so the call resumes with
     * true at once. Otherwise it parks the continuation in consent and shows the system dialog,
     * whose result vpnConsent turns into true or false.
     */
    private suspend fun requestVpnConsent(): Boolean = suspendCancellableCoroutine { continuation ->
        val prepare = VpnService.prepare(this)
        if (prepare == null) {
            continuation.resume(true)
        } else {
            consent = continuation
            vpnConsent.launch(prepare)
        }
    }

    override fun onViewDestroyed(view: ActivitySpeedBoosterMainBinding) {
        // Pairs with addLoadListener in initView; the listener is removed by this activity as
        // owner, before the view is torn down.
        AdManager.getInstance().removeLoadListener(this)
        super.onViewDestroyed(view)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back first closes an open start-side drawer. Only when the drawer is shut or absent does
        // it leave the screen.
        val drawer = binding?.drawerLayout
        if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }
}
