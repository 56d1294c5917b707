/*
 * Registers a broadcast receiver, passing flag 2 (Context.RECEIVER_EXPORTED) as the third argument
 * to Context.registerReceiver.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public abstract class ReceiverCompat
{

    public static void registerReceiver(Context context, BroadcastReceiver broadcastreceiver,
        IntentFilter intentfilter)
    {
        context.registerReceiver(broadcastreceiver, intentfilter, 2);
    }
}
