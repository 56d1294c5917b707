package unnamed;

import com.dalrifen.location.LocationFragment;
import com.dalrifen.location.npc.instance.InstanceTeamMatcherFragment;
import com.dalrifen.location.npc.secretshop.GabinFragment;
import com.dalrifen.location.npc.trials.TrialsTeamMatcherFragment;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Lookup table built ahead of time, so event registration can skip reflection over methods.
 */
public class SubscriberIndex implements EventSubscriberIndex {
    /**
     * Filled only in the static block and keyed by the exact subscriber class, so subclasses get
     * no entry.
     */
    public static final HashMap<Class<?>, EventSubscriberInfo> subscriberInfoByClass =
            new HashMap<>();

    static {
        // The method names must match the methods declared on each fragment exactly; renaming a
        // handler without updating its name here breaks delivery. All handlers run on the main
        // thread with priority 0.
        subscriberInfoByClass.put(InstanceTeamMatcherFragment.class,
                new SimpleEventSubscriberInfo(InstanceTeamMatcherFragment.class,
                        new EventSubscriberMethod[]{new EventSubscriberMethod(
                                "onTeamChanged",
                                InstanceTeamChangedEvent.class,
                                ThreadMode.MAIN,
                                0),
                                new EventSubscriberMethod(
                                        "onLocationChanged",
                                        LocationChangedEvent.class,
                                        ThreadMode.MAIN,
                                        0
                                )
                        }
                )
        );
        subscriberInfoByClass.put(TrialsTeamMatcherFragment.class,
                new SimpleEventSubscriberInfo(
                        TrialsTeamMatcherFragment.class,
                        new EventSubscriberMethod[]{
                                new EventSubscriberMethod(
                                        "onTeamChanged",
                                        TrialsTeamChangedEvent.class,
                                        ThreadMode.MAIN,
                                        0),
                                new EventSubscriberMethod(
                                        "onLocationChanged",
                                        LocationChangedEvent.class,
                                        ThreadMode.MAIN,
                                        0
                                )
                        }
                )
        );
        // onPurchaseRegistrationResult is registered with KeyedValue, so any posted KeyedValue
        // reaches it.
        subscriberInfoByClass.put(GabinFragment.class,
                new SimpleEventSubscriberInfo(
                        GabinFragment.class,
                        new EventSubscriberMethod[]{
                                new EventSubscriberMethod(
                                        "onBillingCancelled",
                                        BillingCancelledEvent.class,
                                        ThreadMode.MAIN,
                                        0
                                ),
                                new EventSubscriberMethod(
                                        "onBillingError",
                                        BillingErrorEvent.class,
                                        ThreadMode.MAIN,
                                        0
                                ),
                                new EventSubscriberMethod(
                                        "onBillingSuccess",
                                        BillingSuccessEvent.class,
                                        ThreadMode.MAIN,
                                        0
                                ),
                                new EventSubscriberMethod(
                                        "onPurchaseRegistrationError",
                                        PurchaseRegistrationErrorEvent.class,
                                        ThreadMode.MAIN,
                                        0
                                ),
                                new EventSubscriberMethod(
                                        "onSubscriptionPurchaseRegistrationResult",
                                        SubscriptionPurchaseRegistrationResultEvent.class,
                                        ThreadMode.MAIN,
                                        0
                                ),
                                new EventSubscriberMethod(
                                        "onPurchaseRegistrationResult",
                                        KeyedValue.class,
                                        ThreadMode.MAIN,
                                        0
                                )
                        }
                )
        );
        subscriberInfoByClass.put(LocationFragment.class,
                new SimpleEventSubscriberInfo(
                        LocationFragment.class,
                        new EventSubscriberMethod[]{
                                new EventSubscriberMethod(
                                        "onLocationChanged",
                                        LocationChangedEvent.class,
                                        ThreadMode.MAIN,
                                        0
                                ),
                                new EventSubscriberMethod(
                                        "onPlayerInfoUpdated",
                                        PlayerInfoUpdatedEvent.class,
                                        ThreadMode.MAIN,
                                        0),
                                new EventSubscriberMethod(
                                        "onLocationReload",
                                        LocationReloadEvent.class,
                                        ThreadMode.MAIN,
                                        0
                                )
                        }
                ));
    }

    @Override
    public final EventSubscriberInfo getSubscriberInfo(Class c) {
        EventSubscriberInfo si = subscriberInfoByClass.get(c);
        if (si != null) {
            return si;
        } else {
            return null;
        }
    }
}
