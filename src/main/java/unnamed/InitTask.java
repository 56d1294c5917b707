/*
 * Passes the result of W.d() to the stored W instance's a method, printing any exception instead
 * of letting it escape run.
 */
package unnamed;

import com.ironsource.mediationsdk.W;

public final class InitTask implements Runnable {
    public final W initializer;

    public InitTask(W w) {
        this.initializer = w;
    }

    @Override
    public final void run() {
        try {
            this.initializer.a(W.d());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
