package unnamed;

/**
 * A subscriber registered on the event bus with one of its methods, as a PooledMessage names the
 * one its event goes to. The bus itself is greenrobot's (EventBus), which keeps its own
 * subscriptions, so nothing reads this one.
 */
public final class EventSubscription {
}
