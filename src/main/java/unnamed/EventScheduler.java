/*
 * Implements SchedulingService by keeping the five collaborators it is built with in final fields;
 * nothing beyond storing them happens here.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class EventScheduler implements SchedulingService {
    /**
     * The logger is named after EventRuntime rather than this class, so its output is filed under
     * that name.
     */
    public static final Logger logger = Logger.getLogger(EventRuntime.class.getName());
    public final Executor executor;
    public final BackendLookup callback;
    public final WorkDispatcher transport;
    public final EventLog clock;
    public final TaskExecutor guard;

    public EventScheduler(Executor executor2, BackendLookup backendLookup, WorkDispatcher workDispatcher, EventLog eventLog, TaskExecutor taskExecutor) {
        this.executor = executor2;
        this.callback = backendLookup;
        this.transport = workDispatcher;
        this.clock = eventLog;
        this.guard = taskExecutor;
    }
}
