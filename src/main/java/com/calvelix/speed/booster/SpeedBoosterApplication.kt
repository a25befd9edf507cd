/*
 * Sets up process-wide state when the app starts and tracks activity and ad events for the rest of
 * its life. onCreate registers an activity lifecycle hub, starts the app starter, Bootstrap and
 * the VPN core, and then, only in the main process, brings up the ad, analytics and TikTok SDKs
 * and a lifecycle listener. The listener sends the user to the launch screen when an activity
 * outside an exemption list is created, and it reports a session at most once per 30 seconds. The
 * companion holds the global app reference and started/resumed flags, which the listener writes
 * and the helpers read.
 */
package com.calvelix.speed.booster

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.work.Configuration
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.github.shadowsocks.Core
import com.github.shadowsocks.bg.BaseService
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.MobileAds
import com.calvelix.speed.booster.optimize.v119.notification.activity.HintActivity
import com.calvelix.speed.booster.uiinterface.SpeedBoosterAuthActivity
import com.calvelix.speed.booster.uiinterface.SpeedBoosterBSaverActivity
import com.calvelix.speed.booster.uiinterface.SpeedBoosterBoostActivity
import com.calvelix.speed.booster.uiinterface.SpeedBoosterCCoolerActivity
import com.calvelix.speed.booster.uiinterface.SpeedBoosterCleanAnimationActivity
import com.calvelix.speed.booster.uiinterface.SpeedBoosterCleanAppActivity
import com.calvelix.speed.booster.uiinterface.SpeedBoosterJCleanActivity
import com.calvelix.speed.booster.uiinterface.SpeedBoosterLaunchActivity
import com.calvelix.speed.booster.uiinterface.SpeedBoosterSplashActivity
import com.calvelix.speed.booster.uiinterface.SpeedBoosterVpnProxyActivity
import com.calvelix.speed.booster.uiinterface.notification.iu.SpeedBoosterSuperNotificationMsgActivity
import com.calvelix.speed.booster.uiinterface.view.ProxyManager
import com.calvelix.speed.booster.v119.popover.PopActivity
import com.tiktok.TikTokBusinessSdk
import com.syvinor.biding.mutableinkultraman.tech.pixel.PxAc
import unnamed.ActivityLifecycleHub
import unnamed.ActivityLifecycleListener
import unnamed.AdManager
import unnamed.AdRevenueTracker
import unnamed.AdwinClient
import unnamed.Analytics
import unnamed.AppInitializer
import unnamed.AppStarter
import unnamed.AppStateTracker
import unnamed.BitcodeClient
import unnamed.Bootstrap
import unnamed.ComponentInitializer
import unnamed.EventRecordController
import unnamed.IntentBuilder
import unnamed.RemoteConfigManager
import unnamed.ServiceLauncher
import unnamed.SessionEvent
import unnamed.SharedPrefsHelper
import unnamed.TagLogger
import unnamed.TrackingInitializer
import unnamed.TrackingListener
import coil.ComponentRegistry
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.decode.VideoFrameDecoder
import com.google.android.gms.ads.initialization.InitializationStatus

/**
 * Also acts as Coil's ImageLoaderFactory and WorkManager's Configuration.Provider, so both
 * libraries obtain their setup from this class.
 */
class SpeedBoosterApplication : Application(), ImageLoaderFactory, Configuration.Provider {
    companion object {
        /**
         * Assigned in the init block at construction, so it is set before onCreate runs. Reading
         * it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var app: Application
        /**
         * The listener sets this true on every activity creation and false on every pause, so it
         * reflects the latest of those events, not a count of activities.
         */
        var started: Boolean = false
        /**
         * The listener sets this false on every activity resume. setResumedState can set it either
         * way.
         */
        var resumed: Boolean = false

        // Intentionally does nothing.
        @JvmStatic
        fun clearFlag(flag: Boolean) {
        }

        /**
         * Used as the AppLovin init callback. The configuration argument is ignored and only a log
         * line is written.
         */
        fun logAppLovinInit(config: AppLovinSdkConfiguration) {
            AdManager.logger.log("applovin init success")
        }

        /**
         * Used as the AdMob init callback. The status argument is ignored and only a log line is
         * written.
         */
        fun logAdMobInit(status: InitializationStatus) {
            AdManager.logger.log("admob init success")
        }

        /**
         * Returns the Application set in the init block.
         */
        fun getAppContext(): Context = app

        /**
         * Only the Connected state counts. Any other state of Core.state gives false.
         */
        fun isVpnConnected() = Core.state == BaseService.State.Connected

        /** No purchase exists in the app: never paid. */
        fun isVip() = false

        /**
         * Gives false after any activity resume unless setResumedState has set it again.
         */
        fun checkResumed() = resumed

        fun setResumedState(value: Boolean) {
            resumed = value
        }
    }

    /**
     * Alias for the Core object, used by onConfigurationChanged and workManagerConfiguration.
     */
    val core = Core

    override fun onCreate()
    {
        super.onCreate()

        // Registered first so ActivityLifecycleHub sees every activity, including those started by the code
        // below. The foreground provider passed to AppStarter reads ActivityLifecycleHub's state.
        registerActivityLifecycleCallbacks(ActivityLifecycleHub.getInstance())
        // The foreground provider is set before init, so it is already in place when init runs.
        AppStarter.let { appStarter ->
            appStarter.setForegroundProvider { ActivityLifecycleHub.getInstance().isAppForeground() }
            appStarter.init(this)
        }
        Bootstrap.init()
        // Like Bootstrap.init, this runs in every process of the app because it comes before the
        // main-process check.
        core.q(this, SpeedBoosterVpnProxyActivity::class)

        // WebView's data directory suffix must be set before any WebView is used in the process,
        // so this runs before any SDK setup below.
        setWebViewDataSuffix()

        TagLogger.tag("Dysmorphism").log("app onCreate:${getCurrentProcessName()}")
        // SDKs are only set up in the main process.
        if (getCurrentProcessName() == packageName) {
            // In any other process, for example "<package>:bg", none of these three run. They also
            // do not run when the process name lookup returns null.
            initAdsAndAnalytics()
            initTikTok()
            registerLifecycleCallbacks()
        }
    }

    /**
     * Adds one listener to the hub that drives redirects to the launch page, session reporting and
     * open events. It then starts EventRecordController.
     */
    fun registerLifecycleCallbacks() {
        with(ActivityLifecycleHub.getInstance()) {
            val listener = object : ActivityLifecycleListener {
                // count counts activity creations over the process lifetime. lastTime uses -1 to
                // mean "no session check yet".
                var count = 0
                var lastTime: Long = -1L
                override fun onActivityCreated(activity: Activity) {
                    SpeedBoosterApplication.started = true
                    // Branches are tested in order and the first match wins. Every branch except
                    // else does nothing. Only an activity that matches none of the listed classes
                    // and flags, such as a third-party screen opened without the EXTRA_F_N extra,
                    // is redirected.
                    when {
                        activity::class.java == SpeedBoosterBSaverActivity::class.java -> {}
                        activity::class.java == SpeedBoosterAuthActivity::class.java -> {}
                        activity::class.java == SpeedBoosterCCoolerActivity::class.java -> {}
                        activity::class.java == SpeedBoosterBoostActivity::class.java -> {}
                        activity::class.java == SpeedBoosterJCleanActivity::class.java -> {}
                        activity::class.java == SpeedBoosterCleanAnimationActivity::class.java -> {}
                        activity::class.java == SpeedBoosterCleanAppActivity::class.java -> {}
                        activity::class.java == SpeedBoosterLaunchActivity::class.java -> {}
                        activity::class.java == SpeedBoosterSplashActivity::class.java -> {}
                        // This flag is tested before the class checks below it, so while it is
                        // true any activity is exempt, whatever its class.
                        SpeedBoosterSuperNotificationMsgActivity.notificationClicked -> {}
                        activity.intent.getBooleanExtra("EXTRA_F_N", false) -> {} // opened from a notification
                        activity::class.java == PxAc::class.java -> {}
                        activity::class.java == HintActivity::class.java -> {}
                        activity::class.java == PopActivity::class.java -> {}
                        activity::class.java == AdActivity::class.java -> {}
                        activity::class.java == AppLovinFullscreenActivity::class.java -> {}
                        // A true PxAc.isActive also exempts any activity class.
                        PxAc.isActive -> {}
                        else -> {
                            TagLogger.tag("ADMOB").log("toLoading:$activity")
                            AppStateTracker.onForeground()
                            IntentBuilder.from(this@SpeedBoosterApplication).startPage(
                                SpeedBoosterLaunchActivity::class,
                                true
                            )
                        }
                    }
                    // Both exemption flags are cleared after every creation, so each one exempts
                    // only the next activity created.
                    PxAc.isActive = false
                    SpeedBoosterSuperNotificationMsgActivity.notificationClicked = false
                    // From the second creation on, every creation calls clearFlag and
                    // SpeedBoosterJCleanActivity.reset, the same calls made on pause.
                    count += 1
                    if (count > 1) {
                        SpeedBoosterApplication.clearFlag(false)
                        SpeedBoosterJCleanActivity.reset()
                    }
                    // The session work below runs at most once every 30 seconds.
                    if (lastTime == -1L) {
                        lastTime = System.currentTimeMillis()
                    } else {
                        val now = System.currentTimeMillis()
                        if (now - lastTime <= 30000) {
                            return
                        }
                        lastTime = System.currentTimeMillis()
                    }
                    // This test comes after lastTime is updated. A PxAc, HintActivity or
                    // PopActivity creation therefore starts a new 30-second window without
                    // reporting a session.
                    if (activity::class.java == PxAc::class.java || activity::class.java == HintActivity::class.java || activity::class.java == PopActivity::class.java) {
                        return
                    }
                    BitcodeClient.dealSession(SessionEvent())
                }

                override fun onActivityStarted(activity: Activity) {
                }

                // Runs on every activity resume and clears the companion's resumed flag.
                override fun onActivityResumed(activity: Activity) {
                    SpeedBoosterApplication.resumed = false
                    Core.u()
                }

                // Any pause clears started and makes the same reset calls as the count > 1 path in
                // onActivityCreated.
                override fun onActivityPaused(activity: Activity) {
                    SpeedBoosterApplication.started = false
                    SpeedBoosterJCleanActivity.reset()
                    SpeedBoosterApplication.clearFlag(false)
                }

                override fun onActivityStopped(activity: Activity) {
                    // Stops of PxAc, HintActivity and PopActivity send neither event.
                    if (activity::class.java == PxAc::class.java || activity::class.java == HintActivity::class.java || activity::class.java == PopActivity::class.java) {
                        return
                    }
                    SharedPrefsHelper.getInstance(this@SpeedBoosterApplication).let {
                        // The preference defaults to true and is written false before tracking, so
                        // first_open is sent once until app data is cleared. SP_OL is sent on
                        // every qualifying stop.
                        if (it.get("v122_is_first_open_page", true)) {
                            it.put("v122_is_first_open_page", false)
                            Analytics.track(this@SpeedBoosterApplication, "first_open")
                        }
                    }
                    Analytics.track(this@SpeedBoosterApplication, "SP_OL")
                }
            }
            // The listener is registered against the application context.
            addListener(this@SpeedBoosterApplication, listener)
        }
        EventRecordController.start(this)
    }

    /**
     * Runs after initAdsAndAnalytics in the main process. The TikTok builder chain receives
     * applicationContext and packageName.
     */
    fun initTikTok() {
        AdwinClient.init(this)
        TikTokBusinessSdk.m(
            TikTokBusinessSdk.g(applicationContext).k(packageName).l("YOUR_TIKTOK_APP_ID")
        )
        TikTokBusinessSdk.v()
        TrackingInitializer.init(this)
    }

    /**
     * Order matters only as far as the calls below depend on it. The ad callback listener is
     * attached after AppLovin init is started, and the services are started last.
     */
    fun initAdsAndAnalytics() {
        Analytics.track(this, "SP_Active")
        AppInitializer.init(this)

        BitcodeClient.init(this)
        RemoteConfigManager.getInstance().fetchConfig {}
        try {
            // Only this call is guarded. An exception here is printed and setup continues. The
            // other SDK calls are not wrapped.
            MobileAds.e(this) { logAdMobInit(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        with(AppLovinSdk.getInstance(this)) {
            // The mediation provider is set on the SDK instance before initializeSdk runs.
            setMediationProvider("max")
        }

        AppLovinSdk.initializeSdk(this) {
            logAppLovinInit(it)
        }

        ProxyManager.getInstance().initProxy()

        // Maps the placement names A_CP, COLD_CP and HOT_KP to the event prefixes A_SP, Cing_SP
        // and Hing_SP. Any other name sends nothing. The suffixes are _rq_fail for
        // onProgressUpdated, _click for onWarningReported, _rq_Suc for onScreenViewed, _Check for
        // onSessionStarted, _show for onSessionEnded and _rq for onErrorReported.
        AdManager.getInstance().setAdCallListener(object : TrackingListener {
            override fun onProgressUpdated(name: String, code: Int, msg: String) {
                when (name) {
                    "A_CP" -> {
                        // Code -500 is never reported. For example, COLD_CP with code 3 sends
                        // Cing_SP_CP_rq_fail with error_code 3 and the message, while COLD_CP with
                        // -500 sends nothing.
                        if (code != -500) {
                            Analytics.track(
                                this@SpeedBoosterApplication,
                                "A_SP_CP_rq_fail",
                                bundleOf("error_code" to code, "error_msg" to msg)
                            )
                        }
                    }

                    "COLD_CP" -> {
                        if (code != -500) {
                            Analytics.track(
                                this@SpeedBoosterApplication,
                                "Cing_SP_CP_rq_fail",
                                bundleOf("error_code" to code, "error_msg" to msg)
                            )
                        }
                    }

                    "HOT_KP" -> {
                        if (code != -500) {
                            Analytics.track(
                                this@SpeedBoosterApplication,
                                "Hing_SP_CP_rq_fail",
                                bundleOf("error_code" to code, "error_msg" to msg)
                            )
                        }
                    }
                }
            }

            override fun onWarningReported(name: String) {
                when (name) {
                    "COLD_CP" -> {
                        Analytics.track(this@SpeedBoosterApplication, "Cing_SP_CP_click")
                    }

                    "HOT_KP" -> {
                        Analytics.track(this@SpeedBoosterApplication, "Hing_SP_CP_click")
                    }

                    "A_CP" -> {
                        Analytics.track(this@SpeedBoosterApplication, "A_SP_CP_click")
                    }
                }
            }

            override fun onScreenViewed(name: String) {
                when (name) {
                    "COLD_CP" -> {
                        Analytics.track(this@SpeedBoosterApplication, "Cing_SP_CP_rq_Suc")
                    }

                    "HOT_KP" -> {
                        Analytics.track(this@SpeedBoosterApplication, "Hing_SP_CP_rq_Suc")
                    }

                    "A_CP" -> {
                        Analytics.track(this@SpeedBoosterApplication, "A_SP_CP_rq_Suc")
                    }
                }
            }

            // Revenue is forwarded for every placement, with no name filter, unlike the other
            // callbacks.
            override fun onUserAction(adValue: AdValue, mediaName: String) {
                with(AdRevenueTracker) {
                    trackAdValue(
                        this@SpeedBoosterApplication,
                        adValue,
                        mediaName
                    )
                }
            }

            override fun onSessionStarted(name: String) {
                when (name) {
                    "A_CP" -> {
                        Analytics.track(this@SpeedBoosterApplication, "A_SP_CP_Check")
                    }

                    "COLD_CP" -> {
                        Analytics.track(this@SpeedBoosterApplication, "Cing_SP_CP_Check")
                    }

                    "HOT_KP" -> {
                        Analytics.track(this@SpeedBoosterApplication, "Hing_SP_CP_Check")
                    }
                }
            }

            override fun onSessionEnded(name: String) {
                when (name) {
                    "A_CP" -> {
                        Analytics.track(this@SpeedBoosterApplication, "A_SP_CP_show")
                    }

                    "COLD_CP" -> {
                        Analytics.track(this@SpeedBoosterApplication, "Cing_SP_CP_show")
                    }

                    "HOT_KP" -> {
                        Analytics.track(this@SpeedBoosterApplication, "Hing_SP_CP_show")
                    }
                }
            }

            override fun onErrorReported(name: String) {
                when (name) {
                    "A_CP" -> {
                        Analytics.track(this@SpeedBoosterApplication, "A_SP_CP_rq")
                    }

                    "COLD_CP" -> {
                        Analytics.track(this@SpeedBoosterApplication, "Cing_SP_CP_rq")
                    }

                    "HOT_KP" -> {
                        Analytics.track(this@SpeedBoosterApplication, "Hing_SP_CP_rq")
                    }
                }
            }
        })
        ComponentInitializer.init(this)

        with(ServiceLauncher) {
            startServices(this@SpeedBoosterApplication)
        }
    }

    /**
     * Finds this process's name by matching Process.myPid() against the running app processes. It
     * returns null when no entry matches.
     */
    fun getCurrentProcessName(): String? {
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (processInfo in activityManager.runningAppProcesses) {
            if (processInfo.pid == Process.myPid()) {
                return processInfo.processName
            }
        }
        return null
    }

    /**
     * The suffix is set only on API 28 and above, and only in processes whose name differs from
     * the package name. For example, a process named "<package>:vpn" uses that name as its suffix,
     * while the main process keeps the default directory. A null name leaves the default in place.
     */
    fun setWebViewDataSuffix() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = getCurrentProcessName()
            if (processName != null) {
                if (packageName != processName) {
                    WebView.setDataDirectorySuffix(processName)
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)
        // Core.w is called after the platform's own configuration handling.
        core.w()
    }

    /**
     * WorkManager takes its configuration from Core instead of its default.
     */
    override val workManagerConfiguration: Configuration
        get() = core.workManagerConfiguration

    /**
     * Coil calls this to build its image loader. Adding VideoFrameDecoder lets that loader decode
     * frames from video sources.
     */
    override fun newImageLoader(): ImageLoader {
        return ImageLoader.Builder(this).components(ComponentRegistry.Builder().apply {
            add(VideoFrameDecoder.Factory())
        }.build()).build()
    }

    /**
     * Runs during construction, before onCreate, so the companion's app is available to all code
     * in onCreate.
     */
    init {
        app = this
    }
}
