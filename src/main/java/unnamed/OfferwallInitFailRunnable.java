package unnamed;

/**
 * Passes the string in the controller's field b to the listener's onOfferwallInitFail when run.
 */
public final class OfferwallInitFailRunnable implements Runnable {
    public final com.ironsource.sdk.controller.s controller;
    public final com.ironsource.sdk.j.e listener;

    public OfferwallInitFailRunnable(com.ironsource.sdk.controller.s controller, com.ironsource.sdk.j.e listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public final void run() {
        com.ironsource.sdk.j.e callback = listener;
        String description = controller.b;
        callback.onOfferwallInitFail(description);
    }
}
