/*
 * A Compose effect result whose dispose detaches the observer from the owner's lifecycle; both
 * lateinit fields must be set before dispose runs.
 */
package com.calvelix.speed.booster.epic_level_update.widget

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner

class LifecycleDisposable : DisposableEffectResult {

    lateinit var lifecycleOwner: LifecycleOwner
    lateinit var observer: ActivityLifecycleObserver

    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }

}
