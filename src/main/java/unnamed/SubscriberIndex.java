/*
 * A static lookup table for the greenrobot EventBus that lists, for four fragment classes, which
 * handler methods each declares. A static initializer fills one shared map once, when the class is
 * initialized. Each map value is a descriptor holding the subscriber class and an array of method
 * entries. Every entry gives a handler name, the event type it takes, a thread mode and a trailing
 * 0. Every registered handler asks for ThreadMode.MAIN delivery. Handler names are plain strings,
 * so the compiler does not check them against the fragment classes. getSubscriberInfo only reads
 * the map.
 */
package unnamed;

import com.dalrifen.location.LocationFragment;
import com.dalrifen.location.npc.instance.InstanceTeamMatcherFragment;
import com.dalrifen.location.npc.secretshop.GabinFragment;
import com.dalrifen.location.npc.trials.TrialsTeamMatcherFragment;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

public class SubscriberIndex implements SubscriberLookup {
    /**
     * The key is the exact subscriber class, so a subclass of one of these fragments gets no entry
     * from a lookup.
     */
    public static final HashMap<Class<?>, SubscriberDescriptor> subscriberInfoByClass =
            new HashMap<>();

    static {
        // Both team-matcher fragments register the same two handler names. They differ only in the
        // team-changed event type, InstanceTeamChangedEvent here and TrialsTeamChangedEvent below.
        subscriberInfoByClass.put(InstanceTeamMatcherFragment.class,
                new SimpleSubscriberDescriptor(InstanceTeamMatcherFragment.class,
                        new SubscriberMethodDescriptor[]{new SubscriberMethodDescriptor(
                                "onTeamChanged",
                                InstanceTeamChangedEvent.class,
                                ThreadMode.MAIN,
                                0),
                                new SubscriberMethodDescriptor(
                                        "onLocationChanged",
                                        LocationChangedEvent.class,
                                        ThreadMode.MAIN,
                                        0
                                )
                        }
                )
        );
        // Mirrors the instance team-matcher entry above, with TrialsTeamChangedEvent as the team
        // event.
        subscriberInfoByClass.put(TrialsTeamMatcherFragment.class,
                new SimpleSubscriberDescriptor(
                        TrialsTeamMatcherFragment.class,
                        new SubscriberMethodDescriptor[]{
                                new SubscriberMethodDescriptor(
                                        "onTeamChanged",
                                        TrialsTeamChangedEvent.class,
                                        ThreadMode.MAIN,
                                        0),
                                new SubscriberMethodDescriptor(
                                        "onLocationChanged",
                                        LocationChangedEvent.class,
                                        ThreadMode.MAIN,
                                        0
                                )
                        }
                )
        );
        // GabinFragment handles billing cancellation, error and success, plus
        // purchase-registration errors and results. onPurchaseRegistrationResult takes KeyedValue
        // as its event type, not a dedicated event class.
        subscriberInfoByClass.put(GabinFragment.class,
                new SimpleSubscriberDescriptor(
                        GabinFragment.class,
                        new SubscriberMethodDescriptor[]{
                                new SubscriberMethodDescriptor(
                                        "onBillingCancelled",
                                        BillingCancelledEvent.class,
                                        ThreadMode.MAIN,
                                        0
                                ),
                                new SubscriberMethodDescriptor(
                                        "onBillingError",
                                        BillingErrorEvent.class,
                                        ThreadMode.MAIN,
                                        0
                                ),
                                new SubscriberMethodDescriptor(
                                        "onBillingSuccess",
                                        BillingSuccessEvent.class,
                                        ThreadMode.MAIN,
                                        0
                                ),
                                new SubscriberMethodDescriptor(
                                        "onPurchaseRegistrationError",
                                        PurchaseRegistrationErrorEvent.class,
                                        ThreadMode.MAIN,
                                        0
                                ),
                                new SubscriberMethodDescriptor(
                                        "onSubscriptionPurchaseRegistrationResult",
                                        SubscriptionPurchaseRegistrationResultEvent.class,
                                        ThreadMode.MAIN,
                                        0
                                ),
                                new SubscriberMethodDescriptor(
                                        "onPurchaseRegistrationResult",
                                        KeyedValue.class,
                                        ThreadMode.MAIN,
                                        0
                                )
                        }
                )
        );
        // LocationFragment handles location changes, player info updates and location reload
        // messages. LocationChangedEvent is also registered for both team-matcher fragments, so
        // all three receive it.
        subscriberInfoByClass.put(LocationFragment.class,
                new SimpleSubscriberDescriptor(
                        LocationFragment.class,
                        new SubscriberMethodDescriptor[]{
                                new SubscriberMethodDescriptor(
                                        "onLocationChanged",
                                        LocationChangedEvent.class,
                                        ThreadMode.MAIN,
                                        0
                                ),
                                new SubscriberMethodDescriptor(
                                        "onPlayerInfoUpdated",
                                        PlayerInfoUpdatedEvent.class,
                                        ThreadMode.MAIN,
                                        0),
                                new SubscriberMethodDescriptor(
                                        "onLocationReload",
                                        LocationReloadMessage.class,
                                        ThreadMode.MAIN,
                                        0
                                )
                        }
                ));
    }

    /**
     * Returns the descriptor registered for exactly this class, or null for any class not listed
     * above. Callers must handle that null.
     */
    @Override
    public final SubscriberDescriptor getSubscriberInfo(Class c) {
        // Both branches return the lookup result, so this behaves the same as returning the map
        // lookup directly.
        SubscriberDescriptor si = subscriberInfoByClass.get(c);
        if (si != null) {
            return si;
        } else {
            return null;
        }
    }
}
