/*
 * Turns taps into a connect or disconnect run on the owning lifecycle's coroutine scope, so the
 * button must be added as that owner's observer before taps do anything; onCreate is where the
 * scope is stored. Each run moves the button through the four states, and setState keeps nowState,
 * the image level and the state listener in step. On resume the state is read again from
 * Core.state unless a run is in progress, and a pending auto flag triggers a single tap. The
 * VpnButtonListener grants permission and hears of start, success, failure and disconnect.
 */
package com.calvelix.speed.booster.uiinterface.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.github.shadowsocks.Core
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.database.Profile
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.ActiveProfileHolder
import unnamed.VpnButtonListener

/**
 * The big connect button of the VPN screen. A tap connects (consent, fastest profile, Core.t()) or
 * disconnects (Core.u()); the image level follows the state.
 */
class SpeedVpnProxyButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), DefaultLifecycleObserver {

    /**
     * Order matters: setImageLevel uses the ordinal, so the drawable sees STOPPED as level 0,
     * STOPPING as 1, CONNECTING as 2 and CONNECT as 3.
     */
    enum class State { STOPPED, STOPPING, CONNECTING, CONNECT }

    var nowState: State = State.STOPPED
        private set

    private var auto = false
    private var listener: VpnButtonListener? = null
    private var stateListener: ((State) -> Unit)? = null
    private var scope: LifecycleCoroutineScope? = null
    private var job: Job? = null

    init {
        super.setOnClickListener { onTap() }
    }

    fun setAuto(auto: Boolean) {
        this.auto = auto
    }

    fun setVpnProxyButtonListener(listener: VpnButtonListener) {
        this.listener = listener
    }

    fun setStateListener(listener: (State) -> Unit) {
        stateListener = listener
        // The new listener is called at once with the current state, so it never starts out of
        // step.
        listener(nowState)
    }

    private fun setState(state: State) {
        nowState = state
        setImageLevel(state.ordinal)
        stateListener?.invoke(state)
    }

    override fun onCreate(owner: LifecycleOwner) {
        scope = owner.lifecycleScope
    }

    override fun onResume(owner: LifecycleOwner) {
        // While a job is active, that job owns the state. The reading from Core.state is skipped
        // so it cannot overwrite CONNECTING or STOPPING in the middle of a run.
        if (job?.isActive != true) {
            setState(
                when (Core.state) {
                    BaseService.State.Connected -> State.CONNECT
                    BaseService.State.Connecting -> State.CONNECTING
                    BaseService.State.Stopping -> State.STOPPING
                    else -> State.STOPPED
                }
            )
        }
        // auto is cleared before the tap, so the auto-connect fires on one resume only, and only
        // while stopped.
        if (auto && nowState == State.STOPPED) {
            auto = false
            onTap()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Cancelling also ends a pending proxy ping wait, because that suspension is cancellable.
        job?.cancel()
    }

    private fun onTap() {
        // Taps are ignored until a listener is set. Taps during CONNECTING or STOPPING reach the
        // empty branch, so a second run cannot start. Before onCreate there is no scope, so
        // nothing launches and job becomes null.
        val listener = listener ?: return
        when (nowState) {
            State.STOPPED -> job = scope?.launch {
                listener.onConnectStart()
                setState(State.CONNECTING)
                // A refused permission returns the button to STOPPED without calling
                // onConnectFail.
                if (!listener.requestPermission()) {
                    setState(State.STOPPED)
                    return@launch
                }
                // Suspends until pingMin3Proxy calls back. The isActive check keeps a callback
                // that arrives after cancellation from resuming the continuation, and a null
                // profile counts as a failure.
                val profile = suspendCancellableCoroutine<Profile?> { cont ->
                    ProxyManager.getInstance().pingMin3Proxy { selected ->
                        if (cont.isActive) cont.resume(selected)
                    }
                }
                if (profile == null) {
                    setState(State.STOPPED)
                    listener.onConnectFail()
                    return@launch
                }
                // The chosen profile id is published before Core.t() is called.
                ActiveProfileHolder.activeProfileId = profile.id
                Core.t()
                // Waits at most 10 s. Afterwards, any state other than Connected counts as a
                // failure, including one that is still Connecting.
                waitWhile { Core.state == BaseService.State.Connecting }
                if (Core.state == BaseService.State.Connected) {
                    setState(State.CONNECT)
                    listener.onConnectSuccess()
                } else {
                    setState(State.STOPPED)
                    listener.onConnectFail()
                }
            }

            State.CONNECT -> job = scope?.launch {
                listener.onDisconnectClick()
                setState(State.STOPPING)
                Core.u()
                // After this wait the button shows STOPPED, whether or not Core reached Stopped
                // within the 10 s.
                waitWhile { Core.state != BaseService.State.Stopped }
                setState(State.STOPPED)
            }

            State.CONNECTING, State.STOPPING -> {}
        }
    }

    // Polls every 100 ms, at most 10 s.
    private suspend fun waitWhile(condition: () -> Boolean) {
        // Example: a condition that holds for 350 ms is checked at 0, 100, 200, 300 and 400 ms, so
        // the loop exits after four delays. A condition that keeps holding exits after 100 delays,
        // when waited reaches 10 000.
        var waited = 0
        while (condition() && waited < 10_000) {
            delay(100)
            waited += 100
        }
    }
}
