/*
 * Captures an activity and its saved-state bundle so that each dispatch calls onActivityCreated on
 * the given callbacks with exactly those two values. The same instance can be dispatched to any
 * number of callback objects.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityCreatedDispatch implements LifecycleCallbackAction {
    public final Activity activity;
    public final Bundle savedState;

    @Override
    public final void dispatch(Application.ActivityLifecycleCallbacks callbacks) {
        callbacks.onActivityCreated(activity, savedState);
    }

    public ActivityCreatedDispatch(LifecycleDispatcher dispatcher, Activity activity, Bundle savedState) {
        this.activity = activity;
        this.savedState = savedState;
    }
}
