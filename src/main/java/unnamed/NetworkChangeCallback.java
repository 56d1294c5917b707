/*
 * ConnectivityManager callback that passes network changes to the d object in the listener's c
 * field. onAvailable passes one string computed by com.ironsource.d.a.a, from the network when one
 * is given or from the context alone when it is null. Capability and link-property changes pass
 * two computed values, but only for a non-null network. onLost ignores the lost network and calls
 * c.a() only when the context-based lookup returns "none".
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;

public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {

    public final com.ironsource.sdk.service.Connectivity.e listener;
    public final Context context;

    public NetworkChangeCallback(final com.ironsource.sdk.service.Connectivity.e listener, final Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public final void onAvailable(final Network network) {
        com.ironsource.sdk.service.Connectivity.d dVar;
        String connectionType;
        // A null network falls back to lookups that use only the context.
        if (network == null) {
            dVar = listener.c;
            connectionType = com.ironsource.d.a.a(context);
            com.ironsource.d.a.a(context, com.ironsource.d.a.b(context));
        } else {
            dVar = listener.c;
            connectionType = com.ironsource.d.a.a(network, context);
            com.ironsource.d.a.a(context, network);
        }
        dVar.a(connectionType);
    }

    @Override
    public final void onCapabilitiesChanged(final Network network, final NetworkCapabilities networkCapabilities) {
        // Null networks are ignored here, unlike in onAvailable, which falls back to the context.
        if (network != null) {
            listener.c.a(com.ironsource.d.a.a(network, context), com.ironsource.d.a.a(context, network));
        }
    }

    @Override
    public final void onLinkPropertiesChanged(final Network network, final LinkProperties linkProperties) {
        if (network != null) {
            listener.c.a(com.ironsource.d.a.a(network, context), com.ironsource.d.a.a(context, network));
        }
    }

    @Override
    public final void onLost(final Network network) {
        // equals is called on the lookup result, so that lookup must not return null.
        if (com.ironsource.d.a.a(context).equals("none")) {
            listener.c.a();
        }
    }
}
