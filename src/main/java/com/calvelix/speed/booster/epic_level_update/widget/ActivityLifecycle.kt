/*
 * Activity lifecycle stages; INIT is the only one ActivityLifecycleObserver never assigns.
 */
package com.calvelix.speed.booster.epic_level_update.widget

enum class ActivityLifecycle {

    INIT,
    CREATED,
    STARTED,
    RESUMED,
    PAUSED,
    STOPPED,
    DESTROYED

}
