package unnamed;

import java.io.IOException;

/**
 * Forwards to a delegate sink; after the first I/O error it reports the failure through
 * {@link #onFailure()} and silently discards all further output.
 */
public abstract class SafeForwardingSink extends ForwardingDataSink {
    /**
     * Once true, stays true; every later write, flush and close is skipped.
     */
    public boolean failed;

    public SafeForwardingSink(DataSink delegate) {
        super(delegate);
    }

    @Override
    public final void write(DataBuffer source, long byteCount) {
        if (this.failed) {
            // Bytes are still consumed from the source so the caller sees them as written.
            source.skip(byteCount);
            return;
        }
        try {
            super.write(source, byteCount);
        } catch (IOException e) {
            this.failed = true;
            // Reached at most once, on the first error, because later calls return early.
            onFailure();
        }
    }

    @Override
    public final void flush() {
        if (this.failed) {
            return;
        }
        try {
            super.flush();
        } catch (IOException e) {
            this.failed = true;
            onFailure();
        }
    }

    @Override
    public final void close() {
        // After a failure the delegate is never closed by this sink.
        if (this.failed) {
            return;
        }
        try {
            super.close();
        } catch (IOException e) {
            this.failed = true;
            onFailure();
        }
    }

    public abstract void onFailure();
}
