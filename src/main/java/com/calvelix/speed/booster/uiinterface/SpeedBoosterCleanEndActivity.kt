/*
 * Shows the result screen after one of the app's tools finishes, with its text, analytics events
 * and ad behaviour chosen by the integer "who" intent extra, followed by a list of cards for other
 * tools. initView runs once with the binding. It sets window flags, starts preloading and
 * registers an ad-load listener unless who is 5. It then fills the result text and walks the cards
 * in a fixed order, hiding those whose gate is off and marking the first visible one. The listener
 * and loadNativeAd share the adShown flag so that one ad fills the container; the listener is
 * removed after showing and again in onViewDestroyed. Card buttons either start another screen
 * through IntentBuilder or open a confirm dialog whose first callback finishes this screen.
 */
package com.calvelix.speed.booster.uiinterface

import android.graphics.Color
import android.os.Build
import android.text.style.ForegroundColorSpan
import android.text.format.Formatter
import android.view.View
import android.view.WindowManager
import com.calvelix.speed.booster.SpeedBoosterApplication
import com.calvelix.speed.booster.cores.SpeedBoosterSuperActivity
import com.calvelix.speed.booster.databinding.ActivitySpeedBoosterCleanEndBinding
import com.calvelix.speed.booster.epic_level_update.activity.appamaner.AppManagerActivity
import com.calvelix.speed.booster.epic_level_update.activity.clipboard.ClipboardActivity
import com.calvelix.speed.booster.epic_level_update.activity.device.DeviceActivity
import com.calvelix.speed.booster.speedboosterad.NativeStyle
import com.calvelix.speed.booster.v119.adwin.AdwinShowUtils
import java.text.DecimalFormat
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.AdManager
import unnamed.AdPlacements
import unnamed.AppAdTag
import unnamed.AdCallback
import unnamed.AppMemoryInspector
import unnamed.Analytics
import unnamed.setThemedContent
import unnamed.FeatureGate
import unnamed.IntentBuilder
import unnamed.RemoteConfigManager
import unnamed.TextStyler
import unnamed.LoadListener
import unnamed.ConfirmDialogs
import unnamed.DeviceCapability
import unnamed.AdPreloader
import unnamed.AdScene
import unnamed.DeviceInfoPanel

class SpeedBoosterCleanEndActivity :
    SpeedBoosterSuperActivity<ActivitySpeedBoosterCleanEndBinding>() {

    /**
     * Set to true only in onAdShown and read in onAdLoaded, so later load events for the same
     * placement do not show a second ad into the same container.
     */
    private var adShown = false
    /**
     * Read from the launching intent on first access and fixed after that. A missing extra gives
     * -1, which matches no branch below, so only the generic cards appear and the ad listener is
     * still registered.
     */
    private val who by lazy { intent.getIntExtra("who", -1) }

    override fun initView(binding: ActivitySpeedBoosterCleanEndBinding) {
        // Set status bar color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // statusBarColor has no effect without FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS. Together
            // with the transparent colour and the LAYOUT_FULLSCREEN | LAYOUT_STABLE flags, the
            // content is laid out beneath the status bar.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        } else {
            // Before Lollipop the status bar colour cannot be set, so a translucent bar is the
            // closest result.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }

        // Preloading starts early in initView; the back interrupter installed below waits on the
        // same AdPreloader.
        AdPreloader.preload(this)

        if (AdwinShowUtils.shouldShow(AdwinShowUtils.AdwinLocationType.RESULT)) {
            // The icon ad is bound to this activity's lifecycle and only when the RESULT location
            // is allowed.
            binding.adIcon.bind(lifecycle, AdScene.RESULT)
        }

        if (intent.getBooleanExtra("long_notification_click", false)) {
            // Both notification extras are checked independently, so an intent carrying both sends
            // both events.
            Analytics.track(this, "Bar_SP_Click_Aend")
        }

        if (intent.getBooleanExtra("loop_click_notification", false)) {
            Analytics.track(this, "Notice_SP_Click_Aend")
        }

        if (who != 5) {
            // The listener is registered under this activity, and every removal call passes the
            // activity rather than the listener object.
            AdManager.getInstance().addLoadListener(
                this,
                AdPlacements.getInstance().getFunNative(),
                object : LoadListener {
                    override fun onAdLoaded(appAdTag: AppAdTag) {
                        // Only a load for the fun-native placement that arrives while no ad has
                        // been shown leads to loadNativeAd; other tags and repeat loads are
                        // ignored.
                        if (appAdTag == AdPlacements.getInstance().getFunNative() && !adShown) {
                            loadNativeAd(binding)
                            // this@ points at the activity, matching the key used when the
                            // listener was added, so no further load events arrive.
                            AdManager.getInstance().removeLoadListener(this@SpeedBoosterCleanEndActivity)
                        }
                    }

                    // Failures are ignored and the ad container keeps its layout state.
                    override fun onAdLoadFailed(appAdTag: AppAdTag, msg: String) {}
                }
            )
        }

        if (who == 2 || who == 3 || who == 4 || who == 1) {
            // Only who values 1 to 4 are reported to FeatureGate.
            FeatureGate.track(this, who)
        }

        // Only branches 2, 6, 7 and 8 change resultText, and 2 only when the no-garbage extra is
        // true; in every other case the layout's text stays.
        when (who) {
            2 -> {
                Analytics.track(this, "Clean_SP_Use")

                if (intent.getBooleanExtra("junk_clean_no_garbage", false)) {
                    binding.resultText.text = "No garbage found in this scan"
                }
            }
            7 -> {
                binding.resultText.text = "Complete\nClipboard Clean Success"
            }
            6 -> {
                if (intent.getBooleanExtra("isAppTrust", false)) {
                    binding.resultText.text = "Complete\nThis app will no longer be considered risky"
                } else {
                    binding.resultText.text = "Complete\nRemove Success"
                }
            }
            8 -> {
                // A missing extra gives 0, so the text then shows a zero file size.
                val size = intent.getLongExtra("file_manager_clean_size", 0L)
                binding.resultText.text =
                    "Complete\nClean ${Formatter.formatFileSize(this, size)} Files"
            }
            4 -> {
                Analytics.track(this, "Battery_SP_Use")
                Analytics.track(this, "use_Ster_Battery")
            }
            3 -> {
                Analytics.track(this, "CPU_SP_Use")
                Analytics.track(this, "use_Ster_CPU")
            }
            1 -> {
                Analytics.track(this, "Boost_SP_Use")
                Analytics.track(this, "use_Ster_Booster")
            }
        }

        if (who == 5) {
            // For who 5, back from the title bar goes to SpeedBoosterVpnProxyActivity.
            binding.titleBar.setBackToTarget(SpeedBoosterVpnProxyActivity::class)
        }

        // Back navigation waits until the preloader reports it is done
        binding.titleBar.setInterrupter {
            // Turns the callback into a suspension: the interrupter returns only once awaitReady
            // calls its callback.
            suspendCancellableCoroutine { cont ->
                AdPreloader.awaitReady(this) {
                    cont.resume(Unit)
                }
            }
        }

        // Only the first visible card gets marked
        var isFirst = true

        // The VPN card comes first in the order, so whenever it is shown it is the marked card. It
        // clears isFirst before marking so no later card is marked as well.
        if (SpeedBoosterApplication.isVip() || !RemoteConfigManager.getInstance().isShowVpn) {
            binding.vpn.visibility = View.GONE
        } else {
            isFirst = false
            binding.vpn.visibility = View.VISIBLE
            binding.vpn.setContent("Professional VPN service,no registration and configuration required")
            binding.vpn.setButtonClickListener { view ->
                openVpnProxy(this, view)
            }
            binding.vpn.markFirst()
        }

        // The integers passed to FeatureGate.isEnabled are the same values that who takes above (2
        // clean, 4 battery, 3 CPU, 1 boost, and so on).
        if (FeatureGate.isEnabled(this, 2)) {
            binding.scan.visibility = View.VISIBLE
            binding.scan.setContent("Scan my phone, clean useless data such as .log/.tmp")
            binding.scan.setButtonClickListener { view ->
                onCleanJunkClick(this, view)
            }
            if (isFirst) {
                isFirst = false
                binding.scan.markFirst()
            }
        } else {
            binding.scan.visibility = View.GONE
        }

        // When the device is not supported, the power, CPU and RAM cards are hidden whatever their
        // gates say.
        if (DeviceCapability.isSupported()) {
            if (FeatureGate.isEnabled(this, 4)) {
                binding.power.visibility = View.VISIBLE
                // The count excludes system packages and is kept as a string so the styling
                // callback below can compare appended pieces against it.
                val total =
                    AppMemoryInspector.getFilteredPackages(excludeSystem = true, context = this).size.toString()
                binding.power.setContent(
                    TextStyler.from(this)
                        .append(total)
                        .append(" apps are consuming too much power,optimize now for longer battery life.")
                        .build {
                            // build calls this once for each appended piece; only the piece equal
                            // to total, for example "12", gets the red span, and the other pieces
                            // stay unstyled.
                            if (it == total) listOf(ForegroundColorSpan(Color.parseColor("#F34240")))
                            else null
                        })
                binding.power.setButtonClickListener { view ->
                    openBatterySaver(this, view)
                }
                if (isFirst) {
                    isFirst = false
                    binding.power.markFirst()
                }
            } else {
                binding.power.visibility = View.GONE
            }

            if (FeatureGate.isEnabled(this, 3)) {
                binding.cpu.visibility = View.VISIBLE
                binding.cpu.setContent("Try using CPU Cooler to cool down your phone!")
                binding.cpu.setButtonClickListener { view ->
                    openCpuCooler(this, view)
                }
                if (isFirst) {
                    isFirst = false
                    binding.cpu.markFirst()
                }
            } else {
                binding.cpu.visibility = View.GONE
            }

            if (FeatureGate.isEnabled(this, 1)) {
                binding.ram.visibility = View.VISIBLE
                // "#%" multiplies by 100 and drops decimals. With totalMem 8 GB and 6 GB used, 6 / 8
                // = 0.75, shown as "75%".
                val format = DecimalFormat("#%")
                // Both values are converted to Float before dividing, so the ratio is not cut down
                // to 0 by integer division.
                val totalMemory = AppMemoryInspector.getMemoryInfo(this).totalMem
                val usedMemory = AppMemoryInspector.getUsedMemory(this)
                val percent = format.format(
                    usedMemory.toFloat() / totalMemory.toFloat()
                )
                binding.ram.setContent(
                    TextStyler.from(this)
                        .append("RAM usage is up to ")
                        .append(percent)
                        .append(" and phone runs slower boost now.")
                        .build {
                            // As with the power card, only the piece equal to percent, such as
                            // "75%", is coloured red.
                            if (it == percent) listOf(ForegroundColorSpan(Color.parseColor("#F34240")))
                            else null
                        })
                binding.ram.setButtonClickListener { view ->
                    openBoost(this, view)
                }
                if (isFirst) {
                    isFirst = false
                    binding.ram.markFirst()
                }
            } else {
                binding.ram.visibility = View.GONE
            }
        } else {
            binding.power.visibility = View.GONE
            binding.cpu.visibility = View.GONE
            binding.ram.visibility = View.GONE
        }

        if (FeatureGate.isEnabled(this, 6)) {
            binding.appManager.visibility = View.VISIBLE
            binding.appManager.setContent("Manage Apps and view the high-risk permissions they acquire")
            binding.appManager.setButtonClickListener { view ->
                openAppManager(this, view)
            }
            if (isFirst) {
                isFirst = false
                binding.appManager.markFirst()
            }
        } else {
            binding.appManager.visibility = View.GONE
        }

        if (FeatureGate.isEnabled(this, 7)) {
            binding.clipboard.visibility = View.VISIBLE
            binding.clipboard.setContent("Clear the contents of the clipboard to protect privacy")
            binding.clipboard.setButtonClickListener { view ->
                openClipboard(this, view)
            }
            if (isFirst) {
                isFirst = false
                binding.clipboard.markFirst()
            }
        } else {
            binding.clipboard.visibility = View.GONE
        }

        if (FeatureGate.isEnabled(this, 8)) {
            binding.fileManager.visibility = View.VISIBLE
            binding.fileManager.setContent("Classify and manage files, and quickly query files")
            binding.fileManager.setButtonClickListener { view ->
                onFileManagerClick(this, view)
            }
            if (isFirst) {
                isFirst = false
                binding.fileManager.markFirst()
            }
        } else {
            binding.fileManager.visibility = View.GONE
        }

        if (FeatureGate.isEnabled(this, 9)) {
            binding.device.visibility = View.VISIBLE
            binding.device.setContent("Scan device information to check your device status")
            binding.device.setButtonClickListener { view ->
                openDeviceInfo(this, view)
            }
            // The device card is last, so isFirst does not need to be cleared after marking it.
            if (isFirst) {
                binding.device.markFirst()
            }
        } else {
            binding.device.visibility = View.GONE
        }

        // Runs after every card is set up; it only has an effect for who 9.
        initComposeView(binding)
    }

    private fun loadNativeAd(binding: ActivitySpeedBoosterCleanEndBinding) {
        // If no ad is cached for the placement, nothing is shown and adShown stays false, so a
        // later load event can still try again.
        val ad = AdManager.getInstance().getCachedAd(AdPlacements.getInstance().getFunNative()) ?: return
        ad.show(this@SpeedBoosterCleanEndActivity, binding.speedBoosterAD, NativeStyle.BIG_1, object : AdCallback {
            override fun onAdShown() {
                // The flag is set first, then another ad is requested for the same placement.
                adShown = true
                AdManager.getInstance().requestAd(this@SpeedBoosterCleanEndActivity, AdPlacements.getInstance().getFunNative())
            }

            override fun onAdHidden() {
                // The container is hidden once the ad reports it is hidden.
                binding.speedBoosterAD.visibility = View.GONE
            }
        })
    }

    override fun onBackPressed() {
        // Back is handed to the title bar, which holds the interrupter and, for who 5, the back
        // target set in initView; when binding is null nothing happens.
        binding?.titleBar?.handleBack()
    }

    private fun openVpnProxy(activity: SpeedBoosterCleanEndActivity, view: View) {
        // Starts the VPN screen, and the chain ends with finish().
        IntentBuilder.from(activity).start(SpeedBoosterVpnProxyActivity::class).finish()
    }

    private fun onCleanJunkClick(activity: SpeedBoosterCleanEndActivity, view: View) {
        // The first callback finishes this activity; the second is empty, so that choice leaves
        // the screen as it is.
        ConfirmDialogs.showConfirm(
            activity,
            {
                finish()
            },
            {
            })
    }

    private fun openBatterySaver(activity: SpeedBoosterCleanEndActivity, view: View) {
        // Starts the battery screen, and the chain ends with finish(), like the other open*
        // methods.
        IntentBuilder.from(activity).start(SpeedBoosterBSaverActivity::class).finish()
    }

    private fun openCpuCooler(activity: SpeedBoosterCleanEndActivity, view: View) {
        IntentBuilder.from(activity).start(SpeedBoosterCCoolerActivity::class).finish()
    }

    private fun openBoost(activity: SpeedBoosterCleanEndActivity, view: View) {
        IntentBuilder.from(activity).start(SpeedBoosterBoostActivity::class).finish()
    }

    private fun openAppManager(activity: SpeedBoosterCleanEndActivity, view: View) {
        IntentBuilder.from(activity).start(AppManagerActivity::class).finish()
    }

    private fun openClipboard(activity: SpeedBoosterCleanEndActivity, view: View) {
        IntentBuilder.from(activity).start(ClipboardActivity::class).finish()
    }

    private fun onFileManagerClick(activity: SpeedBoosterCleanEndActivity, view: View) {
        // Same shape as onCleanJunkClick: the first callback finishes this activity and the second
        // does nothing.
        ConfirmDialogs.showConfirmForFileManager(
            activity,
            {
                finish()
            },
            {
            })
    }

    private fun openDeviceInfo(activity: SpeedBoosterCleanEndActivity, view: View) {
        // Starts DeviceActivity, and the chain ends with finish().
        IntentBuilder.from(activity).start(DeviceActivity::class).finish()
    }

    private fun initComposeView(binding: ActivitySpeedBoosterCleanEndBinding) {
        // For every other who value, the compose view is left without content.
        if (who != 9) return
        binding.compose.setThemedContent(DeviceInfoPanel.content())
    }

    override fun onViewDestroyed(view: ActivitySpeedBoosterCleanEndBinding) {
        // Removes the listener in case no ad was shown before the view was destroyed; this is done
        // before the superclass tears the view down.
        AdManager.getInstance().removeLoadListener(this)
        super.onViewDestroyed(view)
    }
}
