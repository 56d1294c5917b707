/*
 * Builds an EventBus from a builder holding a subscriber index for Listener, then checks thread
 * handling, posts with no subscriber, and unregistering. The index callback answers only for
 * Listener, with two main-thread methods: onText for strings and onUnhandled for
 * NoSubscriberEvent. Any other class gets null.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.NoSubscriberEvent;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The event bus, set up from its builder with a subscriber index as Application does it. */
@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    /**
     * Records each event it gets and, for strings, the thread that delivered it.
     */
    public static class Listener {
        final List<Object> events = new ArrayList<>();
        final List<Thread> threads = new ArrayList<>();

        public void onText(String event) {
            events.add(event);
            threads.add(Thread.currentThread());
        }

        public void onUnhandled(NoSubscriberEvent event) {
            events.add(event.originalEvent);
        }
    }

    private static EventBus bus() {
        BackgroundTaskManager builder = new BackgroundTaskManager();
        // Returns an index only for Listener; every other class gets null.
        builder.addCallback(c -> c == Listener.class ? new SimpleSubscriberDescriptor(Listener.class,
                new SubscriberMethodDescriptor[]{
                        new SubscriberMethodDescriptor("onText", String.class, ThreadMode.MAIN, 0),
                        new SubscriberMethodDescriptor("onUnhandled", NoSubscriberEvent.class, ThreadMode.MAIN, 0)})
                : null);
        return new EventBus(builder);
    }

    @Test
    public void eventPostedOffTheMainThreadReachesItsSubscriberOnTheMainThread() throws Exception {
        EventBus bus = bus();
        Listener listener = new Listener();
        bus.register(listener);
        // Posted from a new thread; join waits for the post, and delivery to a MAIN subscriber
        // then stays queued until the main looper is idled.
        Thread poster = new Thread(() -> bus.post("hello"));
        poster.start();
        poster.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("hello"), listener.events);
        assertSame(Looper.getMainLooper().getThread(), listener.threads.get(0));

        // Posted on the test thread, which runs the main looper, with no Integer subscriber: the
        // bus wraps it in NoSubscriberEvent and onUnhandled adds the original 42 without any
        // idling.
        bus.post(42);
        assertEquals(List.of("hello", 42), listener.events);

        bus.unregister(listener);
        // After unregistering neither method runs, so the list stays at two entries.
        bus.post("after");
        assertEquals(2, listener.events.size());
    }
}
