/*
 * Feeds activity lifecycle callbacks into the process-wide owner. Each post-resume calls
 * activityResumed. Each post-start raises startedCounter, and ON_START is dispatched only on the
 * move from 0 to 1 after a stop was sent.
 */
package unnamed;

import android.app.Activity;

public final class ForegroundLifecycleCallbacks extends ActivityLifecycleAdapter {
    final ProcessLifecycleOwner owner;

    public ForegroundLifecycleCallbacks(ProcessLifecycleOwner owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onActivityPostResumed(Activity activity) {
        DiffCallback2.checkNotNullParameter(activity, "activity");
        this.owner.activityResumed();
    }

    @Override
    public void onActivityPostStarted(Activity activity) {
        DiffCallback2.checkNotNullParameter(activity, "activity");
        ProcessLifecycleOwner lifecycleOwner = this.owner;
        int started = lifecycleOwner.startedCounter + 1;
        lifecycleOwner.startedCounter = started;
        // For example, a counter of 0 with stopSent true becomes 1, dispatches ON_START and clears
        // stopSent; a second start, which makes the counter 2, dispatches nothing.
        if(started == 1 && lifecycleOwner.stopSent) {
            lifecycleOwner.registry.handleLifecycleEvent(LifecycleEvent.ON_START);
            lifecycleOwner.stopSent = false;
        }
    }
}
