/*
 * Immutable pairing of an integer id and a listener with a fixed one-minute timeout.
 */
package unnamed;

public final class TimedEntry {
    public final int id;
    public final EntryListener listener;
    public final long timeoutMillis;

    public TimedEntry(int id, EntryListener listener) {
        // Every entry gets 60000 ms, whatever id or listener it is built with.
        this.timeoutMillis = 60000L;
        this.id = id;
        this.listener = listener;
    }
}
