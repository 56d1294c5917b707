package unnamed;

import com.dalrifen.GameActivity;
import com.dalrifen.character.CharacterManagementHostFragment;

import java.util.HashMap;

import org.greenrobot.eventbus.NoSubscriberEvent;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Gives EventBus a prebuilt table of subscriber methods for GameActivity and
 * CharacterManagementHostFragment. It is filled once in a static block and read through
 * getSubscriberInfo.
 */
public class EventBusSubscriberIndex implements SubscriberLookup {

    /**
     * Keyed by the exact subscriber class. A subclass of a listed class has no entry of its own.
     */
    public static final HashMap<Class<?>, SubscriberDescriptor> subscriberInfos = new HashMap<>();

    static {
        // Each descriptor names the method, the event type it takes, delivery on the main thread
        // and priority 0. A renamed method or changed parameter type must be updated here too.
        subscriberInfos.put(GameActivity.class, new SimpleSubscriberDescriptor(GameActivity.class, new SubscriberMethodDescriptor[] {
                new SubscriberMethodDescriptor("onSignOut", SignOutEvent.class, ThreadMode.MAIN, 0),
                new SubscriberMethodDescriptor("onMessageReceiverConnection", ReceiverConnectedEvent.class, ThreadMode.MAIN, 0),
                new SubscriberMethodDescriptor("onMessageReceiverConnectionLost", ReceiverConnectionLostEvent.class, ThreadMode.MAIN, 0),
                new SubscriberMethodDescriptor("onPlayerInfoUpdated", PlayerInfoUpdatedEvent.class, ThreadMode.MAIN, 0),
                new SubscriberMethodDescriptor("onUnhandledEvent", NoSubscriberEvent.class, ThreadMode.MAIN, 0),
                new SubscriberMethodDescriptor("onOpenChatEvent", ChatOpenMessage.class, ThreadMode.MAIN, 0),
        }));

        // Only onPlayerInfoUpdated is listed for this fragment.
        subscriberInfos.put(CharacterManagementHostFragment.class, new SimpleSubscriberDescriptor(CharacterManagementHostFragment.class, new SubscriberMethodDescriptor[] {
                new SubscriberMethodDescriptor("onPlayerInfoUpdated", PlayerInfoUpdatedEvent.class, ThreadMode.MAIN, 0),
        }));

    }

    /**
     * Returns the stored descriptor, or null for any class that is not in the table.
     */
    @Override
    public final SubscriberDescriptor getSubscriberInfo(Class subscriberClass) {
        SubscriberDescriptor info = subscriberInfos.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
