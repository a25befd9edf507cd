/*
 * Shows the consent screen that gates entry to the main screen: the user must check a radio button
 * to enable the continue button, and tapping it plays a cached start interstitial if one is ready
 * or goes straight to the main screen if not. Setup styles the status bar, fetches remote config
 * before starting the proxy, logs referrer and start events, and requests the start and home ads
 * early so one may be cached by the time of the tap. A listener registered with the lifecycle hub
 * opens the main screen once the ad has set authorized, and it is removed when the view is
 * destroyed.
 */
package com.calvelix.speed.booster.uiinterface

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import com.calvelix.speed.booster.cores.SpeedBoosterSuperActivity
import com.calvelix.speed.booster.databinding.ActivitySpeedBoosterAuthBinding
import com.calvelix.speed.booster.uiinterface.view.ProxyManager
import unnamed.AdCallback
import unnamed.AdManager
import unnamed.AdPlacements
import unnamed.ActivityLifecycleListener
import unnamed.ClickableSpanAction
import unnamed.Analytics
import unnamed.IntentBuilder
import unnamed.RemoteConfigManager
import unnamed.Referrer
import unnamed.ActivityLifecycleHub
import unnamed.ServiceLauncher
import unnamed.SharedPrefsHelper
import unnamed.TextStyler

class SpeedBoosterAuthActivity :
    SpeedBoosterSuperActivity<ActivitySpeedBoosterAuthBinding>() {

    // Set once the ad has completed; the main screen opens on the next lifecycle callback
    private var authorized = false

    /**
     * Removes the listener added in initView before the superclass teardown, so the hub stops
     * calling back into this activity once its view is gone.
     */
    override fun onViewDestroyed(view: ActivitySpeedBoosterAuthBinding){
        ActivityLifecycleHub.getInstance().removeListener(this@SpeedBoosterAuthActivity)
        super.onViewDestroyed(view)
    }


    /**
     * Runs on the continue tap and reads whatever ad initView's request has cached for the start
     * placement; if none has loaded yet, the user goes on with no ad.
     */
    fun startAuthFlow() {
        val ad = AdManager.getInstance()
            .getCachedAd(AdPlacements.getInstance().getUserStartCp())

        if (ad != null) {
            ad.showInterstitial(this@SpeedBoosterAuthActivity, object : AdCallback {
                override fun onAdShown() {
                    // The safe calls skip the change when the binding or its view is already gone.
                    binding?.view?.visibility = View.VISIBLE

                }

                override fun onAdHidden() {
                    // Only sets the flag; the hub listener's onActivityCreated reads it and opens
                    // the main screen.
                    authorized = true
                }

                override fun onClose() {
                    // Closing the ad opens the main screen whether or not onAdHidden ran.
                    launchMainScreen()
                }
            })
        } else {
            launchMainScreen()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(view: ActivitySpeedBoosterAuthBinding) {
        // From Lollipop on, content lays out behind a transparent status bar with the
        // light-status-bar flag set; older versions get a translucent status bar instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        // Proxy setup runs inside the fetch callback, so it starts only after the remote config
        // request completes, not at screen start.
        RemoteConfigManager.getInstance().fetchConfig {
            ProxyManager.getInstance().initProxy()
        }

        // A non-organic install logs one extra event; the start event on the next step is logged
        // on every launch.
        if (!Referrer.isOrganic(this@SpeedBoosterAuthActivity)) {
            Analytics.track(this@SpeedBoosterAuthActivity, "Cing_refer")
        }

        Analytics.track(this@SpeedBoosterAuthActivity, "Cing_Ster")

        if (Referrer.isFacebookReferrer(this@SpeedBoosterAuthActivity)) {
            Analytics.track(
                this@SpeedBoosterAuthActivity,
                "Cing_ref_fb4a"
            )
        }


        // Requested here, well before the tap, so startAuthFlow can find the start interstitial
        // already cached; the second request preloads an ad for the home placement.
        AdManager.getInstance()
            .requestAd(this@SpeedBoosterAuthActivity, AdPlacements.getInstance().getUserStartCp())
        AdManager.getInstance()
            .requestAd(this@SpeedBoosterAuthActivity, AdPlacements.getInstance().getHomeNative())


        // Without this movement method, taps on the clickable spans below would not reach them.
        view.textView.movementMethod = LinkMovementMethod.getInstance()
        view.textView.highlightColor = Color.parseColor("#805E64E7")
        // The build callback receives each appended piece and returns spans for it, or null for
        // plain text; keys must equal the appended strings exactly, which is why the terms key
        // keeps its leading tabs.
        view.textView.text =
            TextStyler.from(this@SpeedBoosterAuthActivity)
                .append("\t\tI have read acknowledged ")
                .append("Privacy Policy")
                .append(" and\n")
                .append("\t\tTerms of Service")
                .build { text ->
                    when (text) {
                        "Privacy Policy" -> listOf(
                            ClickableSpanAction {
                                // Opens the link in whichever app handles a view intent for it.
                                startActivity(Intent(Intent.ACTION_VIEW).apply {
                                    data =
                                        Uri.parse("https://legal.example/privacy-policy/")
                                })
                            },
                            ForegroundColorSpan(Color.parseColor("#5E64E7"))
                        )
                        "\t\tTerms of Service" -> listOf(
                            ClickableSpanAction {
                                startActivity(Intent(Intent.ACTION_VIEW).apply {
                                    data =
                                        Uri.parse("https://legal.example/terms/")
                                })
                            },
                            ForegroundColorSpan(Color.parseColor("#5E64E7"))
                        )
                        else -> null
                    }
                }

        // The continue button is enabled only while the radio button is checked.
        view.radioButton.setOnCheckedChangeListener { _, isChecked ->
            view.button.isEnabled = isChecked
        }
        // Touching an already checked button clears the selection instead of keeping it
        view.radioButton.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN && view.radioButton.isChecked) {
                // Consuming the touch stops the button from checking itself again; clearing the
                // group unchecks it, which fires the change listener above and disables the
                // continue button.
                view.radioGroup.clearCheck()
                true
            } else {
                false
            }
        }

        // Registered with this activity as owner and removed in onViewDestroyed.
        ActivityLifecycleHub.getInstance().addListener(this, object : ActivityLifecycleListener {
            override fun onActivityCreated(activity: Activity) {
                // Acts only after onAdHidden has set the flag; before that, activity-created
                // callbacks are ignored.
                if (authorized) {
                    launchMainScreen()
                }
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityPaused(activity: Activity) {
            }
        })


        view.button.setOnClickListener {
            startAuthFlow()
        }
    }



    /**
     * Called when the ad closes, when no ad is cached, and from the lifecycle listener; each call
     * starts services, schedules the job, stores IS_INIT as false, opens the main activity with
     * the cold-start extras and finishes this one.
     */
    fun launchMainScreen(){
        ServiceLauncher.startServices(this@SpeedBoosterAuthActivity)
        ServiceLauncher.scheduleWeakJob(this@SpeedBoosterAuthActivity)
        SharedPrefsHelper.getInstance(this@SpeedBoosterAuthActivity).put("IS_INIT", false)
        IntentBuilder.from(this@SpeedBoosterAuthActivity)
            .putExtra("IS_COLD", true)
            .putExtra("FROM_SPLASH", true)
            .start(SpeedBoosterMainActivity::class)
            .finish()
    }
}
