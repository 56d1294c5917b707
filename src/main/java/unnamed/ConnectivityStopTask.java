/*
 * Runnable that stops connectivity handling on the controller's T object, passing it the given
 * context.
 */
package unnamed;

import android.content.Context;

import com.ironsource.sdk.controller.A;

public final  class ConnectivityStopTask implements Runnable {
    public final A controller;
    public final Context context;

    public ConnectivityStopTask(A controller, Context context) {
        this.controller = controller;
        this.context = context;
    }

    @Override
    public final void run() {
        A sdkController = this.controller;
        Context appContext = this.context;
        int ignoredState = A.s0;
        // Any Throwable is caught and printed, so a failed stop never escapes run() to whatever
        // thread executes it.
        try {
            com.ironsource.sdk.service.Connectivity.b connectivity = sdkController.T;
            // A null T means there is nothing to stop.
            if (connectivity != null) {
                connectivity.a.b(appContext);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
