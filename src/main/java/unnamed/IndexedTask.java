/*
 * Runnable keyed by kind: for 13 it casts target to StompMessageClient and calls doConnect; for
 * any other kind, run does nothing.
 */
package unnamed;

/**
 * A scheduled task of the message client: kind 13 connects it again.
 */
public final class IndexedTask implements Runnable {
    public final Object target;
    public final int kind;

    public IndexedTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 13) {
            ((StompMessageClient) target).doConnect();
        }
    }
}
