/*
 * Fetches every recorded process exit reason for the calling app: null package, pid 0, no limit.
 */
package unnamed;

import android.app.ActivityManager;

import java.util.List;

public abstract class ProcessExitHelper {

    public static List getProcessExitReasons(ActivityManager activityManager) {
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }
}
