/*
 * Does its work in lifecycle hooks: creation starts the app's services through ServiceLauncher,
 * and destruction schedules the next weak job. onStartJob returns false, so each job ends at once.
 */
package com.calvelix.speed.booster.uiinterface.service

import android.app.job.JobParameters
import android.app.job.JobService
import unnamed.ServiceLauncher

class SpeedBoosterWeakService : JobService() {

    override fun onCreate() {
        super.onCreate()
        ServiceLauncher.startServices(this)
    }

    override fun onDestroy() {
        ServiceLauncher.scheduleWeakJob(this)
        super.onDestroy()
    }

    override fun onStartJob(params: JobParameters?): Boolean {
        return false
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        return true
    }

}
