package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Each callback only passes its non-null arguments to DiffCallback.checkNotNull. Subclasses
 * override the events they need.
 */
public abstract class ActivityLifecycleAdapter implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // The Bundle is not checked here, because it is null on first creation.
        DiffCallback.checkNotNull(activity, "activity");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        DiffCallback.checkNotNull(activity, "activity");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        DiffCallback.checkNotNull(activity, "activity");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        DiffCallback.checkNotNull(activity, "activity");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        DiffCallback.checkNotNull(activity, "activity");
        DiffCallback.checkNotNull(bundle, "outState");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        DiffCallback.checkNotNull(activity, "activity");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        DiffCallback.checkNotNull(activity, "activity");
    }
}
