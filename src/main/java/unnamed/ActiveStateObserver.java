/*
 * Wraps one observer of a LiveData and keeps the LiveData's shared active-observer count in step
 * with this wrapper's own active flag. setActive moves mActiveCount up or down by one and calls
 * the LiveData's onActive or onInactive when the count crosses zero. When the wrapper becomes
 * active, setActive then asks the LiveData to dispatch its value to it. Subclasses decide through
 * shouldBeActive when they ought to be active.
 */
package unnamed;

import androidx.lifecycle.LiveData;

/**
 * Tracks the active state of an observer of a {@link LiveData}.
 */
public abstract class ActiveStateObserver {
    public final LiveData liveData;
    public final ValueObserver observer;
    /**
     * Starts at -1 in the constructor.
     */
    public int version;
    public boolean active;

    public ActiveStateObserver(LiveData liveData, ValueObserver observer) {
        this.liveData = liveData;
        this.version = -1;
        this.observer = observer;
    }

    public final void setActive(boolean newActive) {
        if (newActive == active) {
            return;
        }
        active = newActive;
        // The count from before this change is kept so the loop below can tell whether zero was
        // crossed.
        int previousActiveCount = liveData.mActiveCount;
        int activeDelta = active ? 1 : -1;
        liveData.mActiveCount += activeDelta;
        // Only the outermost call runs the loop. A setActive reached from inside onActive or
        // onInactive only adjusts the count, and the running loop picks up that change.
        if (!liveData.mChangingActiveState) {
            liveData.mChangingActiveState = true;
            try {
                // The count is re-read after each callback, so changes made by a callback are
                // handled too. For example, 0 to 1 calls onActive; if that drops the count back to
                // 0, the next pass calls onInactive, and the loop stops once the count holds
                // still.
                for (int currentActiveCount = liveData.mActiveCount;
                     previousActiveCount != currentActiveCount;
                     previousActiveCount = currentActiveCount, currentActiveCount = liveData.mActiveCount) {
                    boolean observersActiveChanged = previousActiveCount == 0 && currentActiveCount > 0;
                    boolean observersInactiveChanged = previousActiveCount > 0 && currentActiveCount == 0;
                    if (observersActiveChanged) {
                        liveData.onActive();
                    } else if (observersInactiveChanged) {
                        liveData.onInactive();
                    }
                }
            } finally {
                liveData.mChangingActiveState = false;
            }
        }

        if (active) {
            liveData.dispatchingValue(this);
        }
    }

    public boolean onEvent(LifecycleHolder owner) {
        return false;
    }

    public abstract boolean shouldBeActive();

    public void onActive() {
    }
}
