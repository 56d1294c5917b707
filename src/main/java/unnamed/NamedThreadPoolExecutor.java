/*
 * A SchedulerWorker built from a given thread factory, with a sequence counter starting at 0.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadPoolExecutor extends SchedulerWorker {

    public long taskSequence = 0L;

    public NamedThreadPoolExecutor(ThreadFactory threadFactory) {
        super(threadFactory);
    }
}
