/*
 * Shares one upstream subscription between subscribers through a SharedConnection kept in an
 * AtomicReference. replay reuses the current connection when it is present and not disposed;
 * otherwise it installs a new one sized by bufferSize. It hands the connection to the Replayer and
 * connects the source at most once per connection. Subscribing to this stream itself is passed
 * straight to onSubscribe.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class CacheSubscriber extends EventStream {

	public final SubscribeHandler onSubscribe;
	public final EventStream source;
	public final AtomicReference current;

	public final int bufferSize;

	public CacheSubscriber(DefaultSubscribeHandler onSubscribe, SourceEventStream source, AtomicReference current, int bufferSize) {
		this.onSubscribe = onSubscribe;
		this.source = source;
		this.current = current;
		this.bufferSize = bufferSize;
	}

	@Override
	public final void subscribeActual(StreamSubscriber subscriber) {
		onSubscribe.subscribe(subscriber);
	}

	public final void replay(Replayer replayer) {
		SharedConnection ObserverQueueDisposable;
		int i;
		// The loop ends once it holds a live connection, either one found in current or one this
		// call installed. If another thread swaps current in between, it starts over and rereads.
		while (true) {
			ObserverQueueDisposable = (SharedConnection) current.get();
			if (ObserverQueueDisposable != null && !ObserverQueueDisposable.isDisposed()) {
				break;
			}
			SharedConnection replaySubscriber = new SharedConnection(current, bufferSize);
			i = 0;
			while (true) {
				// The compare-and-set succeeds only if current still holds the disposed or null
				// value read above, so concurrent callers can't overwrite each other's new
				// connection.
				if (current.compareAndSet(ObserverQueueDisposable, replaySubscriber)) {
					i = 1;
					break;
				}
				if (current.get() != ObserverQueueDisposable) {
					break;
				}
			}
			if (i != 0) {
				ObserverQueueDisposable = replaySubscriber;
				break;
			}
		}
		// Only the caller that switches "connected" on subscribes to the source
		i = 0;
		if (!ObserverQueueDisposable.connected.get()) {
			if (ObserverQueueDisposable.connected.compareAndSet(false, true)) {
				i = 1;
			}
		}
		try {
			// The replayer receives the connection before the source is subscribed, so it is
			// already attached when upstream events begin. Fatal errors are rethrown; others are
			// wrapped.
			replayer.emit(ObserverQueueDisposable);
		}
		catch (Throwable th) {
			DiffCallback.throwIfFatal(th);
			throw ErrorUtils.wrapOrThrow(th);
		}
		if (i != 0) {
			source.subscribe(ObserverQueueDisposable);
		}
	}
}
