/*
 * startServices starts three background services, then the notification service as a foreground
 * service, each in its own try so that one refusal does not stop the rest. scheduleWeakJob arms a
 * single job under a fixed id.
 */
package unnamed

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat

/** Starts the app's background services and arms the job that starts them again. */
object ServiceLauncher {
    private const val SERVICES = "com.calvelix.speed.booster.uiinterface.service."
    private const val WEAK_JOB_ID = 1001

    fun startServices(context: Context) {
        for (name in listOf("SpeedBoosterLoopService", "SpeedBoosterPingService", "SpeedBoosterReceiverService")) {
            // Each start on its own: Android 8+ refuses background starts one by one.
            try {
                context.startService(Intent().setClassName(context, SERVICES + name))
            } catch (e: Exception) {
                TagLogger.tag("ServiceLauncher").log("$name: $e")
            }
        }
        try {
            // On Android 8 and later this goes through startForegroundService, which permits the
            // start from the background but requires the service to call startForeground soon
            // after.
            ContextCompat.startForegroundService(
                context, Intent().setClassName(context, SERVICES + "SpeedBoosterNotificationService"))
        } catch (e: Exception) {
            TagLogger.tag("ServiceLauncher").log("SpeedBoosterNotificationService: $e")
        }
    }

    /** One-shot: the job service arms the job again when it ends. */
    fun scheduleWeakJob(context: Context) {
        val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        // Scheduling again with id 1001 replaces any pending job instead of adding one. 15 * 60 *
        // 1000 = 900000 ms, a 15-minute minimum delay.
        scheduler.schedule(
            JobInfo.Builder(WEAK_JOB_ID, ComponentName(context, SERVICES + "SpeedBoosterWeakService"))
                .setMinimumLatency(15 * 60 * 1000L)
                .build())
    }
}
