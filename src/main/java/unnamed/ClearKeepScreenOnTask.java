/*
 * Runnable that clears the keep-screen-on window flag on an activity when run, so the display may
 * turn off again.
 */
package unnamed;

import android.view.WindowManager;

import com.ironsource.sdk.controller.ControllerActivity;

public final class ClearKeepScreenOnTask implements Runnable {

    public final ControllerActivity activity;

    public ClearKeepScreenOnTask(ControllerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
