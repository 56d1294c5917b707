/*
 * A Runnable that reports to listener c with field b of data and field b of controller, both read
 * when the task runs rather than when it is built.
 */
package unnamed;

public final class ControllerReportTask implements Runnable {

    public final com.ironsource.sdk.controller.s controller;
    public final com.ironsource.sdk.j.a.c listener;
    public final com.ironsource.sdk.g.c data;

    public ControllerReportTask(com.ironsource.sdk.controller.s controller, com.ironsource.sdk.j.a.c listener, com.ironsource.sdk.g.c data) {
        this.controller = controller;
        this.listener = listener;
        this.data = data;
    }

    @Override
    public final void run() {
        this.listener.c(this.data.b, this.controller.b);
    }
}
