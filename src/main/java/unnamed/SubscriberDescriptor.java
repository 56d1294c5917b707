package unnamed;

import org.greenrobot.eventbus.meta.SubscriberInfo;

/**
 * The subscriber methods of one class, as an index lists them.
 */
public interface SubscriberDescriptor extends SubscriberInfo {
}
