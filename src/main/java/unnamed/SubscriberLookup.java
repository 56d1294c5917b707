/*
 * Narrows SubscriberInfoIndex so that a lookup by class returns a SubscriberDescriptor, and
 * callers need no cast.
 */
package unnamed;

import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

/**
 * An index built ahead of time: the subscriber methods of each class, so that registering needs
 * no reflection over all methods.
 */
public interface SubscriberLookup extends SubscriberInfoIndex {
    @Override
    SubscriberDescriptor getSubscriberInfo(Class<?> subscriberClass);
}
