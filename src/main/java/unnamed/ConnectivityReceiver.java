/*
 * Broadcast receiver that, on each delivered intent, reads a network-type string for the context
 * and reports it to the listener it was built with.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

public final class ConnectivityReceiver extends BroadcastReceiver {
    public final com.ironsource.sdk.service.Connectivity.a listener;

    public ConnectivityReceiver(com.ironsource.sdk.service.Connectivity.a listener) {
        super();

        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String networkType = com.ironsource.d.a.a(context);
        // The string "none" triggers the no-argument call on listener.a. Any other value is passed
        // to its one-argument call.
        if (networkType.equals("none")) {
            this.listener.a.a();
        } else {
            new JSONObject();
            this.listener.a.a(networkType);
        }
    }
}
