/*
 * Immutable record of one indexed subscriber method; SimpleSubscriberDescriptor turns each one
 * into a SubscriberMethod by passing these four values on.
 */
package unnamed;

import org.greenrobot.eventbus.ThreadMode;

/**
 * One subscriber method of an index: its name, event type, thread mode and priority.
 */
public class SubscriberMethodDescriptor {
    /**
     * Nothing here checks that methodName names a real method of the class.
     */
    public final String methodName;
    public final Class<?> eventType;
    public final ThreadMode threadMode;
    public final int priority;

    public SubscriberMethodDescriptor(String methodName, Class<?> eventType, ThreadMode threadMode, int priority) {
        this.methodName = methodName;
        this.eventType = eventType;
        this.threadMode = threadMode;
        this.priority = priority;
    }
}
