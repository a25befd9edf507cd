/*
 * Routes at once and finishes: while the "IS_INIT" preference is true (the default when unset) it
 * opens the auth screen; otherwise it starts services, schedules a job and opens the splash screen
 * with a flag saying whether this is a cold launch. Back is swallowed.
 */
package com.calvelix.speed.booster.uiinterface

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import unnamed.ActivityLifecycleHub
import unnamed.IntentBuilder
import unnamed.ServiceLauncher
import unnamed.SharedPrefsHelper

@SuppressLint("CustomSplashScreen")
class SpeedBoosterLaunchActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (SharedPrefsHelper.getInstance(this).get("IS_INIT", true)) {
            IntentBuilder.from(this)
                .start(SpeedBoosterAuthActivity::class)
                .finish()
        } else {
            ServiceLauncher.startServices(this)
            ServiceLauncher.scheduleWeakJob(this)
            IntentBuilder.from(this)
                .putExtra("IS_COLD", ActivityLifecycleHub.getInstance().isColdLaunch())
                .start(SpeedBoosterSplashActivity::class)
                .finish()
        }
    }

    override fun onBackPressed() {
        //禁止操作
    }
}
