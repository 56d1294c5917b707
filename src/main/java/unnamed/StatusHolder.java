/*
 * Holds a result status. The exception constructor fixes the status to ERROR and keeps the
 * exception, while the other constructor leaves error null.
 */
package unnamed;

import java.util.TreeMap;

public final class StatusHolder {
    public final Status status;
    public Exception error;

    public StatusHolder(Exception exc) {
        new TreeMap<>();
        this.status = Status.ERROR;
        this.error = exc;
    }

    public StatusHolder(Status status) {
        new TreeMap<>();
        this.status = status;
    }
}
