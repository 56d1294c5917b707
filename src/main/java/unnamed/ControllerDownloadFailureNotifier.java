/*
 * Runnable that, when run, passes the text "controller html - failed to download - " with
 * failure.a appended to controller.S.a.
 */
package unnamed;

import com.ironsource.sdk.controller.A;

public final class ControllerDownloadFailureNotifier implements Runnable {
    public final A controller;
    public final com.ironsource.sdk.g.e failure;

    public ControllerDownloadFailureNotifier(A controller, com.ironsource.sdk.g.e failure) {
        this.controller = controller;
        this.failure = failure;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // String concatenation turns a null failure.a into the text "null".
        controller.S.a("controller html - failed to download - " + failure.a);
    }
}
