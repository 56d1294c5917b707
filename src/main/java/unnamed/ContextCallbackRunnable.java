/*
 * Runnable that computes a value from the stored context and hands it to the stored service.
 */
package unnamed;

import android.content.Context;

public final class ContextCallbackRunnable implements Runnable {

    public final com.ironsource.sdk.service.d service;
    public final Context context;

    public ContextCallbackRunnable(Context context, com.ironsource.sdk.service.d service) {
        this.service = service;
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            // Any exception is printed and swallowed, so it never escapes run() to the executing
            // thread.
            service.a(com.ironsource.sdk.service.b.a(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
