/*
 * Completion source that, on every subscription, gives the observer the empty handle and then
 * completes at once; SHARED is a reusable instance.
 */
package unnamed;

public final class ReadyState extends CompletionSource {
    public static final ReadyState SHARED = new ReadyState();

    @Override
    public final void subscribeActual(CompletionObserver child) {
        child.onSubscribe(EmptyHandle.INSTANCE);
        child.onComplete();
    }
}
