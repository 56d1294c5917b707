/*
 * Manages one broadcast receiver registration on a host's context, with subclasses supplying the
 * filter, a priority and the receive callback. register first undoes any earlier registration and
 * then registers a fresh Receiver bound to this instance, but only when createFilter yields at
 * least one action.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;

public abstract class BroadcastRegistration {

    public final Object host;
    public Object receiver;


    /**
     * Only names listed in either ProviderRegistry set are accepted, and any other name throws
     * IllegalArgumentException with the name in its message.
     */
    public BroadcastRegistration(String instance) {
        this.receiver = new Bundle();
        if (
            !ProviderRegistry.PROVIDERS.contains(instance)
                && !ProviderRegistry.EXTRA_PROVIDERS.contains(instance)
        ) {
            throw new IllegalArgumentException("Unknown provider: ".concat(instance));
        } else {
            this.host = instance;
        }
    }

    public final void unregister() {
        if ((BroadcastReceiver) this.receiver != null) {
            // Android throws IllegalArgumentException for a receiver it does not hold, and
            // swallowing it lets the reference be cleared anyway.
            try {
                ((ReceiverHost) this.host).context.unregisterReceiver((BroadcastReceiver) this.receiver);
            } catch (IllegalArgumentException ignored) { }

            this.receiver = null;
        }
    }

    public abstract IntentFilter createFilter();

    public abstract int getPriority();

    public abstract void onReceive();

    public final void register() {
        this.unregister();
        IntentFilter filter = this.createFilter();
        boolean isEmpty = filter == null || filter.countActions() == 0;
        if (!isEmpty) {
            if ((BroadcastReceiver) this.receiver == null) {
                this.receiver = new Receiver(this);
            }
            ((ReceiverHost) this.host).context.registerReceiver((BroadcastReceiver) this.receiver, filter);
        }
    }

    public BroadcastRegistration(ReceiverHost host) {
        this.host = host;
    }
}
