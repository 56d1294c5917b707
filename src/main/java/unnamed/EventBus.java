/*
 * Wraps one greenrobot EventBus, built from a BackgroundTaskManager's executor and flags;
 * register, unregister and post pass straight through to it. getDefault lazily creates a single
 * shared instance from a fresh BackgroundTaskManager, so that instance uses that class's default
 * settings.
 */
package unnamed;

/**
 * The app's event bus; hands on to greenrobot's EventBus, set up from a BackgroundTaskManager (its
 * builder) with the subscriber indexes added to it. Events reach subscribers on the thread mode the
 * index names; an event nobody listens to is posted again as a NoSubscriberEvent.
 */
public class EventBus {
    /**
     * volatile so that a thread which reads a non-null value also sees the fully built bus.
     */
    public static volatile EventBus defaultInstance;

    public final org.greenrobot.eventbus.EventBus bus;

    public EventBus(BackgroundTaskManager builder) {
        // The flags map as they stand: active turns on no-subscriber log messages, loading makes
        // subscriber exceptions rethrown, and enabled posts a NoSubscriberEvent.
        org.greenrobot.eventbus.EventBusBuilder b = org.greenrobot.eventbus.EventBus.builder()
                .executorService(builder.executor)
                .logNoSubscriberMessages(builder.active)
                .throwSubscriberException(builder.loading)
                .sendNoSubscriberEvent(builder.enabled);
        if (builder.listeners != null) {
            // Each entry must be a SubscriberLookup, or the cast throws ClassCastException.
            for (Object index : builder.listeners) {
                b.addIndex((SubscriberLookup) index);
            }
        }
        this.bus = b.build();
    }

    public static EventBus getDefault() {
        EventBus instance = defaultInstance;
        // Double-checked locking: the lock is taken only while no instance exists, and the second
        // read stops two threads from each building one.
        if (instance == null) {
            synchronized (EventBus.class) {
                instance = defaultInstance;
                if (instance == null) {
                    instance = new EventBus(new BackgroundTaskManager());
                    defaultInstance = instance;
                }
            }
        }
        return instance;
    }

    public void register(Object subscriber) {
        bus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    public void post(Object event) {
        bus.post(event);
    }
}
