/*
 * Reusable message node carrying a payload, the subscription to deliver it to and a link to the
 * next node; obtain() takes a node from a shared, lock-guarded pool before allocating.
 */
package unnamed;

import java.util.ArrayList;

public final class PooledMessage {
    public static final ArrayList pool = new ArrayList();
    public PooledMessage next;
    public Object obj;
    public EventSubscription listener;

    public PooledMessage(Object obj, EventSubscription subscription) {
        this.obj = obj;
        this.listener = subscription;
    }

    public static PooledMessage obtain(Object obj, EventSubscription subscription) {
        ArrayList arrayList = pool;
        synchronized (arrayList) {
            int size = arrayList.size();
            // The last element is taken so removal does not shift the list, and next is reset so a
            // reused node starts unchained.
            if (size > 0) {
                PooledMessage pooledMessage = (PooledMessage) arrayList.remove(size - 1);
                pooledMessage.obj = obj;
                pooledMessage.listener = subscription;
                pooledMessage.next = null;
                return pooledMessage;
            }
        }
        // An empty pool falls through to a fresh node, built outside the lock.
        return new PooledMessage(obj, subscription);
    }
}
