/*
 * Wraps a subscriber and pushes the wrapper to the inherited sink. The constructor used fixes
 * kind: kind 0 holds a CompletionAction, and kind 1 holds this instance itself as its
 * ResultListener. The wrapping happens in onError, and onNext ignores every value.
 */
package unnamed;

public final class ErrorForwardingSubscriber extends BaseDispatcher implements ResultListener {
    public final int kind;
    public final Object subscriberRef;

    public ErrorForwardingSubscriber(PrimarySource source, CompletionAction action) {
        super(source);
        this.subscriberRef = action;
        this.kind = 0;
    }

    public ErrorForwardingSubscriber(SecondarySource source) {
        super(source);
        this.kind = 1;
        this.subscriberRef = this;
    }

    @Override
    public final void onError(Subscriber subscriber) {
        // Kind 0 picks TerminalForwardingSubscriber for a TerminalSubscriber and
        // FinallyActionSubscriber otherwise. Any other kind, which the constructors limit to 1,
        // wraps the subscriber in a ForEachSubscriber.
        switch (this.kind) {
            case 0:
                if (subscriber instanceof TerminalSubscriber) {
                    this.sink.push(new TerminalForwardingSubscriber((TerminalSubscriber) subscriber, (ActionBase) this.subscriberRef));
                    return;
                } else {
                    this.sink.push(new FinallyActionSubscriber(subscriber, (ActionBase) this.subscriberRef));
                    return;
                }
            default:
                this.sink.push(new ForEachSubscriber(subscriber, (ResultListener) this.subscriberRef));
                return;
        }
    }

    @Override
    public final void onNext(Object obj) {
    }
}
