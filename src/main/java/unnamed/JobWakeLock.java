/*
 * Manages two partial wake locks, tagged with the component's class name plus ":launch" or ":run".
 * acquireRun moves the hold from the launch lock to a run lock with a timeout, and releaseRun
 * drops it. The held flag, guarded by this object's monitor, makes repeated calls to either method
 * have no further effect.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.os.PowerManager;

public final class JobWakeLock extends ServiceSessionBase {

    public final PowerManager.WakeLock launchLock;
    public final PowerManager.WakeLock runLock;

    /**
     * Whether the run lock is currently held.
     */
    public boolean held;

    public JobWakeLock(Context context, ComponentName componentName) {
        super(componentName);
        context.getApplicationContext();
        PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        launchLock = power.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, componentName.getClassName() + ":launch");
        // Not reference counted, so one release frees the lock however many times it was acquired.
        launchLock.setReferenceCounted(false);
        runLock = power.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, componentName.getClassName() + ":run");
        runLock.setReferenceCounted(false);
    }

    @Override
    public final void onFinish() {
        synchronized (this) {
        }
    }

    @Override
    public final void acquireRun() {
        synchronized (this) {
            if (!held) {
                held = true;
                // The timeout is 600 * 1000 ms = 600000 ms, or ten minutes, so the run lock lapses
                // even if releaseRun is never called.
                runLock.acquire(600*1000L);
                // The launch lock is released only after the run lock is taken, so there is no gap
                // between the two holds.
                launchLock.release();
            }
        }
    }

    @Override
    public final void releaseRun() {
        synchronized (this) {
            if (held) {
                held = false;
                runLock.release();
            }
        }
    }
}
