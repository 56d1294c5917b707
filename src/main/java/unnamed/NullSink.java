/*
 * Sink that discards all data: write consumes the given byte count by skipping it in the source,
 * close and flush do nothing, and timeout returns the shared TimeoutBase.NONE.
 */
package unnamed;

public final class NullSink implements DataSink {
    @Override
    public final void close() {
    }

    @Override
    public final void flush() {
    }

    @Override
    public final void write(DataBuffer source, long byteCount) {
        source.skip(byteCount);
    }

    @Override
    public final TimeoutBase timeout() {
        return TimeoutBase.NONE;
    }
}
