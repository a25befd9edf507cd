/*
 * attach is the one entry point: it first swaps in ExceptionInstrumentation by reflection, then
 * registers the service with NotificationController. A failure in the swap is only logged, so the
 * service is attached either way.
 */
package unnamed

import android.app.Instrumentation
import android.app.Service
import com.calvelix.speed.booster.hook.ExceptionInstrumentation
import java.lang.reflect.Modifier

/**
 * Pairs the notification service with NotificationController and installs ExceptionInstrumentation as
 * the process's Instrumentation (only over the platform's own one, with its state copied over).
 */
object ServiceHooks {
    fun attach(service: Service) {
        installInstrumentation()
        NotificationController.getInstance().attach(service)
    }

    private fun installInstrumentation() {
        try {
            val activityThread = Class.forName("android.app.ActivityThread")
            val thread = activityThread.getMethod("currentActivityThread").invoke(null) ?: return
            val field = activityThread.getDeclaredField("mInstrumentation")
            field.isAccessible = true
            val current = field.get(thread)
            // The exact-class test makes a second call a no-op. It also leaves alone an
            // Instrumentation already replaced by any subclass.
            if (current == null || current.javaClass != Instrumentation::class.java) return
            val hook = ExceptionInstrumentation()
            for (f in Instrumentation::class.java.declaredFields) {
                // Static fields belong to the class, so only per-instance state is copied.
                if (Modifier.isStatic(f.modifiers)) continue
                f.isAccessible = true
                f.set(hook, f.get(current))
            }
            field.set(thread, hook)
        } catch (e: Exception) {
            TagLogger.tag("ServiceHooks").log("instrumentation not hooked: $e")
        }
    }
}
