/*
 * Base for subscriber info that builds event-bus subscriber methods by looking up handlers on the
 * subscriber class through reflection.
 */
package unnamed;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.SubscriberMethod;
import org.greenrobot.eventbus.ThreadMode;

public abstract class SubscriberInfoBase {
    public final Class subscriberClass;
    public final Class superclass;

    public SubscriberInfoBase(Class subscriberClass) {
        this.subscriberClass = subscriberClass;
        // The superclass is always null here.
        this.superclass = null;
    }

    public final SubscriberMethod createSubscriberMethod(String methodName, Class eventType, ThreadMode threadMode, int priority, boolean sticky) {
        Class<?> searchClass = this.subscriberClass;
        try {
            // getDeclaredMethod finds a method of any visibility declared on this class itself,
            // but no inherited one, and it must take exactly one parameter of eventType.
            Method method = searchClass.getDeclaredMethod(methodName, new Class[]{eventType});
            return new SubscriberMethod(method, eventType, threadMode, priority, sticky);
        } catch (NoSuchMethodException e) {
            // A missing method is rethrown unchecked with code 4, keeping the cause.
            throw new CodedRuntimeException(4, "Could not find subscriber method in " + searchClass + ". Maybe a missing ProGuard rule?", e);
        }
    }
}
