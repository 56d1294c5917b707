package unnamed;

/**
 * A batch of log requests sent to the transport back end.
 */
public abstract class LogRequestBatch {
}
