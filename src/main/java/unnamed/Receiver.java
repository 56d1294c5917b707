/*
 * Broadcast receiver with two roles fixed by its constructor. It either calls onBroadcast on a
 * BroadcastTarget for any intent, or turns airplane mode and connectivity broadcasts into messages
 * on a ConnectionService handler. Posting to the handler moves that work off onReceive onto the
 * handler's looper thread.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

public final class Receiver extends BroadcastReceiver {

    // 0: notifies a BroadcastTarget; 1: forwards connectivity changes to a ConnectionService
    public final int mode;

    public final Object object;

    public Receiver(ConnectionService b) {
        super();
        mode = 1;
        object = b;
    }

    public Receiver(BroadcastTarget target) {
        super();
        mode = 0;
        object = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (mode) {
            case 0:
                ((BroadcastTarget) object).onBroadcast();
                return;
            default:
                // In connectivity mode, a null intent or any other action is ignored.
                if (intent != null) {
                    String action = intent.getAction();
                    if ("android.intent.action.AIRPLANE_MODE".equals(action)) {
                        // Without the state extra the new mode is unknown, so nothing is sent.
                        // Otherwise message 10 carries 1 for on and 0 for off in arg1.
                        if (intent.hasExtra("state")) {
                            ConnectionService connectionService = (ConnectionService) object;
                            boolean status = intent.getBooleanExtra("state", false);
                            Handler handler = connectionService.handler;
                            handler.sendMessage(handler.obtainMessage(10, (status) ? 1 : 0, 0));
                        }
                    } else if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
                        StringBuilder buffer = DebugLog.buffer;
                        // The string is the name of the connectivity system service.
                        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                        ConnectionService connectionService = (ConnectionService) object;
                        // This is null when no network is active, and the handler receives it as
                        // is as the object of message 9.
                        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                        Handler handler = connectionService.handler;
                        handler.sendMessage(handler.obtainMessage(9, activeNetworkInfo));
                    }
                }
                return;
        }
    }
}
