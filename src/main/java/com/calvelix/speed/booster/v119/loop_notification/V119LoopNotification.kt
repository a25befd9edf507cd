/*
 * After start(), a background loop asks LoopScheduler every five seconds whether a rotating
 * feature notification may be shown, and of which type. The chosen type passes through a one-slot,
 * latest-wins channel to a main-thread collector, which shows an ongoing high-importance
 * notification and records the show. LoopScheduler keeps the types shown in the current cycle in
 * memory and stores MIN_L (last show) and MAX_L (last cycle end) in prefs. When a cycle fills or
 * runs out of types, it posts LongNextEvent and starts over. The pending list is read from the IO
 * loop and written by the main-thread collector.
 */
package com.calvelix.speed.booster.v119.loop_notification

import android.app.NotificationManager
import android.content.Context
import com.calvelix.speed.booster.R
import com.calvelix.speed.booster.SpeedBoosterApplication
import com.calvelix.speed.booster.v119.l_notification.V119LongNotification
import com.calvelix.speed.booster.v122.model.RKTime
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import unnamed.ActivityLifecycleHub
import unnamed.Analytics
import unnamed.AppManagerHint
import unnamed.ChannelRegistrar
import unnamed.ClipboardHint
import unnamed.DeviceInfoHint
import unnamed.FeatureGate
import unnamed.FileHint
import unnamed.HintChannelConfig
import unnamed.HintConfig
import unnamed.HintNotifier
import unnamed.JunkFilesHint
import unnamed.NotificationConfig
import unnamed.OutConfig
import unnamed.RemoteConfigManager
import unnamed.SharedPrefsHelper
import unnamed.ViewConfig
import unnamed.VpnHint

class V119LoopNotification(
    private val context: Context
) {
    enum class LoopType { CLEAN, VPN, CLIPBOARD, APPMANAGER, FILE, DEVICE }

    /**
     * The handler swallows exceptions, so one thrown inside start()'s loop ends that loop silently
     * while the collector keeps running.
     */
    private val scope = CoroutineScope(
        Dispatchers.Main +
                SupervisorJob() +
                LoopExceptionHandler(CoroutineExceptionHandler)
    )

    /**
     * If the loop queues a type before the collector has taken the previous one, the earlier type
     * is dropped and never recorded.
     */
    private val events = Channel<LoopType>(
        capacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    init {
        scope.launch(Dispatchers.Main) {
            events.receiveAsFlow()
                .onEach { type ->
                    val hint = when (type) {
                        LoopType.CLEAN -> JunkFilesHint()
                        LoopType.VPN -> VpnHint()
                        LoopType.APPMANAGER -> AppManagerHint()
                        LoopType.CLIPBOARD -> ClipboardHint()
                        LoopType.FILE -> FileHint()
                        LoopType.DEVICE -> DeviceInfoHint()
                    }

                    ChannelRegistrar.register(context)
                    // CLIPBOARD, APPMANAGER, FILE and DEVICE use the s2/b2 layouts, while CLEAN
                    // and VPN use the others; every show vibrates in a 200/100/200 ms pattern.
                    HintNotifier.show(
                        context,
                        HintConfig(
                            hintChannelConfig = HintChannelConfig("loop", importance = NotificationManager.IMPORTANCE_MAX,pattern = longArrayOf(200, 100, 200)),
                            viewConfig = if (type == LoopType.CLIPBOARD || type==LoopType.APPMANAGER || type==LoopType.FILE || type==LoopType.DEVICE) ViewConfig(R.layout.ad_loop_s_s2,R.layout.ad_loop_b_b2) else ViewConfig(R.layout.ad_loop_s_s,R.layout.ad_loop_b_b),
                            notificationConfig = NotificationConfig(
                                isOngoing = true,
                                contentTitle = R.string.hint_001_notificationTitle,
                            ),
                            outConfig = OutConfig(25664, false)
                        ),
                        hint
                    )
                    // Recording after the show adds the type to pending and resets MIN_L to now,
                    // which restarts the mini interval.
                    LoopScheduler.record(context,type)
                }
                .collect()
        }
    }

    fun start() {
        // The loop never exits by itself; it ends only when the scope is cancelled. Calling
        // start() twice runs two loops.
        scope.launch(Dispatchers.IO) {
            delay(5000)
            while (true) {
                if (LoopScheduler.shouldShow(context)) {
                    // This is tracked whenever the gate passes, even if nextType then returns
                    // null.
                    Analytics.track(context,"SP_mini")
                    val type = LoopScheduler.nextType(context)
                    // The type is null when no enabled type is left outside pending, and then
                    // nothing is sent.
                    type?.let {
                        events.trySend(type)
                    }
                }

                delay(5000)
            }
        }
    }


    private class LoopExceptionHandler(
        key: CoroutineContext.Key<*>
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Exceptions from the notification scope are ignored.
        }
    }

    object LoopScheduler {

        /**
         * This list is in memory only, so a process restart empties it while MIN_L and MAX_L
         * survive in prefs.
         */
        private val pending = mutableListOf<LoopType>()
        private var firstRun = true

        fun record(context: Context, type: LoopType) {
            pending.add(type)
            SharedPrefsHelper.getInstance(context).put("MIN_L", System.currentTimeMillis())

            // A cycle ends at maxCount shows (6 with VPN, else 5), or earlier once no other type
            // qualifies. It then triggers the long notification, stamps MAX_L and starts over.
            if (pending.size == maxCount() || nextType(context) == null){
                // Only a V119LongNotification that is registered at this moment receives the
                // event.
                EventBus.getDefault().post(V119LongNotification.LongNextEvent())
                SharedPrefsHelper.getInstance(context).put("MAX_L", System.currentTimeMillis())
                Analytics.track(context, "SP_big")

                // Clearing the list makes every enabled type eligible again in nextType.
                pending.clear()
            }
        }

        fun shouldShow(context: Context): Boolean {
            if (ActivityLifecycleHub.getInstance().isAppForeground()) return false

            val time: RKTime = RemoteConfigManager.getInstance().rocketConfig.RK_time
            val prefs = SharedPrefsHelper.getInstance(context)
            val now = System.currentTimeMillis()
            if (firstRun) {
                firstRun = false
                // Example: with a 300000 ms mini interval, the offset is 240000, so MIN_L is set
                // back by that much and the first show comes about 60 s later; at 60000 ms or
                // less, the full interval applies.
                val offset = time.Rk_miniToMills() - 60000
                if (offset > 0) {
                    prefs.put("MIN_L", now - offset)
                } else {
                    prefs.put("MIN_L", System.currentTimeMillis())
                }
            }
            // Keys that were never written default to now, which makes max or min exactly 0.
            val lastMax = prefs.get("MAX_L", now)
            val lastMin = prefs.get("MIN_L", now)
            val max = now - lastMax
            val min = now - lastMin
            if (min == 0L) {
                prefs.put("MIN_L", System.currentTimeMillis())
            }
            // When max is 0, no cycle has ended yet and the big interval is skipped. Otherwise a
            // cycle that ended, say, 30 min ago blocks shows under a 1 h big interval.
            if (max != 0L && max < time.Rk_BigToMills()) {
                return false
            }
            // The prefs flag limits this to one SP_big event before the first cycle end, across
            // process restarts.
            if(max == 0L && (prefs.get("CCCC_0_lll_upload", false) == false)){
                prefs.put("CCCC_0_lll_upload", true)
                Analytics.track(context, "SP_big")
            }
            if (min < time.Rk_miniToMills()) {
                return false
            }
            // Even with both intervals elapsed, a full cycle blocks further shows until record
            // clears it.
            return pending.size < maxCount()
        }

        fun maxCount(): Int {
            // The VPN type adds one slot to the cycle.
            return if(RemoteConfigManager.getInstance().isShowVpn) 6 else 5
        }

        /**
         * Returns the first enabled type not yet in pending, in this order: VPN, CLEAN,
         * APPMANAGER, DEVICE, FILE, CLIPBOARD. Example: with VPN hidden, gates 2 and 6 enabled and
         * pending [CLEAN], the result is APPMANAGER.
         */
        fun nextType(context: Context):LoopType?{
            val list = mutableListOf<LoopType>()
            if (RemoteConfigManager.getInstance().isShowVpn){
                // Promote the VPN feature
                if(!SpeedBoosterApplication.isVpnConnected()){
                    // VPN is offered only while the VPN option is on and the VPN is not connected.
                    if(!pending.contains(LoopType.VPN)){
                        list.add(LoopType.VPN)
                    }
                }
            }
            // Junk cleanup
            if(FeatureGate.isEnabled(context, 2)){
                if(!pending.contains(LoopType.CLEAN)){
                    list.add(LoopType.CLEAN)
                }
            }
            // App manager
            if(FeatureGate.isEnabled(context, 6)){
                if(!pending.contains(LoopType.APPMANAGER)){
                    list.add(LoopType.APPMANAGER)
                }
            }
            // Device info
            if(FeatureGate.isEnabled(context, 9)){
                if(!pending.contains(LoopType.DEVICE)){
                    list.add(LoopType.DEVICE)
                }
            }
            // File cleanup
            if(FeatureGate.isEnabled(context, 8)){
                if(!pending.contains(LoopType.FILE)){
                    list.add(LoopType.FILE)
                }
            }
            // Clipboard
            if(FeatureGate.isEnabled(context, 7)){
                if(!pending.contains(LoopType.CLIPBOARD)){
                    list.add(LoopType.CLIPBOARD)
                }
            }
            return  if (list.isNotEmpty()) list[0] else null
        }
    }
}
