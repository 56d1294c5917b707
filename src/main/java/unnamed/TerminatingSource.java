/*
 * Read source that tracks the end of the stream. The first -1 from the parent read sets finished
 * and calls a(null, true), and later reads return -1 at once. Closing before the end calls a(null,
 * false) instead, so these two methods call a at most once.
 */
package unnamed;

public final class TerminatingSource extends u90 {
    public boolean finished;

    @Override
    public final long Q(ah sink, long byteCount) {
        if (byteCount < 0L) throw new IllegalArgumentException("byteCount < 0: " + byteCount);
        if (b) throw new IllegalStateException("closed");
        if (finished) return -1L;

        long result = super.Q(sink, byteCount);
        if (result == -1L) {
            finished = true;
            a(null, true);
            return -1L;
        }
        return result;
    }

    @Override
    public final void close() {
        if (b) return;
        if (!finished) a(null, false);
        b = true;
    }

    protected TerminatingSource() {
        super(null);
    }
}
