/*
 * Mirrors AndroidX lifecycle callbacks into a Compose MutableState so that UI code can react to
 * the activity's current stage. Each of the six callbacks first calls the superclass and then
 * writes the matching ActivityLifecycle value through updateLifecycle.
 */
package com.calvelix.speed.booster.epic_level_update.widget

import androidx.compose.runtime.MutableState
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import unnamed.updateLifecycle

class ActivityLifecycleObserver : DefaultLifecycleObserver {

    /**
     * Must be assigned before the observer is added to a lifecycle, since every callback writes to
     * it and an unassigned lateinit throws.
     */
    lateinit var lifecycleState: MutableState<ActivityLifecycle>

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        lifecycleState.updateLifecycle(ActivityLifecycle.CREATED)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        lifecycleState.updateLifecycle(ActivityLifecycle.DESTROYED)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        lifecycleState.updateLifecycle(ActivityLifecycle.PAUSED)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        lifecycleState.updateLifecycle(ActivityLifecycle.RESUMED)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        lifecycleState.updateLifecycle(ActivityLifecycle.STARTED)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        lifecycleState.updateLifecycle(ActivityLifecycle.STOPPED)
    }

}
