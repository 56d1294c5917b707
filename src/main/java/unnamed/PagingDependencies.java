/*
 * Groups the background and main-thread executors, the notifier and the task executor used for
 * paging, so they can be passed as one value.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class PagingDependencies {
    public final Executor backgroundExecutor;
    public final MainExecutor mainThreadExecutor;
    public final Notifier notifier;
    public final TaskExecutor config;

    public PagingDependencies(Executor backgroundExecutor, MainExecutor mainThreadExecutor, Notifier notifier, TaskExecutor config) { this.backgroundExecutor = backgroundExecutor; this.mainThreadExecutor = mainThreadExecutor; this.notifier = notifier; this.config = config; }
}
