/*
 * Serves the event bus one subscriber class's index entry. The method descriptors given at
 * construction are turned into SubscriberMethod objects on every getSubscriberMethods call, in the
 * same order. It never reports super subscriber info. shouldCheckSuperclass is true only when the
 * inherited superclass field is set.
 */
package unnamed;

import org.greenrobot.eventbus.SubscriberMethod;
import org.greenrobot.eventbus.meta.SubscriberInfo;

/**
 * The methods of one subscriber class, looked up by name on that class only.
 */
public class SimpleSubscriberDescriptor extends SubscriberInfoBase implements SubscriberDescriptor {
    public final SubscriberMethodDescriptor[] methods;

    public SimpleSubscriberDescriptor(Class subscriberClass, SubscriberMethodDescriptor[] methods) {
        super(subscriberClass);
        this.methods = methods;
    }

    @Override
    public Class<?> getSubscriberClass() {
        return subscriberClass;
    }

    @Override
    public synchronized SubscriberMethod[] getSubscriberMethods() {
        // The result has exactly one entry per descriptor, so an empty descriptor array gives an
        // empty array. The last argument is false for every method, whatever the descriptor holds.
        SubscriberMethod[] found = new SubscriberMethod[methods.length];
        for (int i = 0; i < methods.length; i++) {
            SubscriberMethodDescriptor m = methods[i];
            found[i] = createSubscriberMethod(m.methodName, m.eventType, m.threadMode, m.priority, false);
        }
        return found;
    }

    @Override
    public SubscriberInfo getSuperSubscriberInfo() {
        return null;
    }

    @Override
    public boolean shouldCheckSuperclass() {
        return superclass != null;
    }
}
