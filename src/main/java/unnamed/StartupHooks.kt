/*
 * Only AppStarter keeps state: the application passed to init, readable everywhere but set only
 * there, and a foreground provider that answers false until one is set. The other objects' hooks
 * have empty bodies.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context

// Start-up hooks that the app calls once each; their callers ask nothing more of them.

object AppStarter {
    private var provider: () -> Boolean = { false }
    var application: Application? = null
        private set

    fun setForegroundProvider(provider: () -> Boolean) {
        this.provider = provider
    }

    /**
     * Calls the provider on each call, so the answer reflects its current state.
     */
    fun isForeground() = provider()

    fun init(app: Application) {
        application = app
    }
}

object Bootstrap {
    fun init() {}
}

object AppInitializer {
    fun init(context: Context) {}
}

object ComponentInitializer {
    fun init(context: Context) {}
}

object AppStateTracker {
    fun onForeground() {}
}

object SystemSetup {
    fun init(activity: Activity) {}
}

object DeviceChecker {
    fun check(activity: Activity) {}
}
