/*
 * A LogRequestBatch that wraps the list of requests it was built with, keeping that same list
 * object.
 */
package unnamed;

/**
 * The batch of log requests as a list.
 */
public final class LogRequestBatchValue extends LogRequestBatch {
    public final java.util.List logRequests;

    public LogRequestBatchValue(java.util.List logRequests) {
        this.logRequests = logRequests;
    }
}
