// Stand-in for shadowsocks-android's core module (not published to any registry): no tunnel, no service, no network.
// t() starts: the state goes Connecting, then Connected on the main looper; u() stops: Stopping, then Stopped.
package com.github.shadowsocks

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.work.Configuration
import com.github.shadowsocks.bg.BaseService
import kotlin.reflect.KClass

object Core {
    lateinit var app: Application
        private set

    @Volatile
    var state: BaseService.State = BaseService.State.Stopped
        private set

    val workManagerConfiguration: Configuration by lazy { Configuration.Builder().build() }

    /** init, as the app's code calls it: keeps the application (the stand-in has no notification to open the
     *  configuring screen from). */
    fun q(app: Application, configureClass: KClass<out Any>) {
        this.app = app
    }

    /** updateNotificationChannels, as the app's code calls it: the stand-in posts no notification. */
    fun w() {
    }

    /** startService, as the app's code calls it; a start while connecting or connected changes nothing. */
    fun t() {
        if (!state.canStop) move(BaseService.State.Connecting, BaseService.State.Connected)
    }

    /** stopService, as the app's code calls it; only a connecting or connected proxy has anything to stop. */
    fun u() {
        if (state.canStop) move(BaseService.State.Stopping, BaseService.State.Stopped)
    }

    private fun move(now: BaseService.State, then: BaseService.State) {
        state = now
        // No service reports back, so the second state comes only from this posted task, and only
        // if no other call moved the state first.
        Handler(Looper.getMainLooper()).post {
            if (state == now) state = then
        }
    }
}
