/*
 * Holds per-client connection state for a media browser service: the client package, its callbacks
 * and an initially empty subscription map.
 */
package unnamed;

import android.os.Build;
import android.os.IBinder;

import androidx.media.MediaBrowserServiceCompat;

import java.util.HashMap;

public final class MediaBrowserConnectionRecord implements IBinder.DeathRecipient {
    public final MediaBrowserServiceCompat service;
    public final String packageName;
    public final AdapterListUpdateCallback callbacks;
    public final HashMap subscriptions;

    public MediaBrowserConnectionRecord(MediaBrowserServiceCompat service, String pkg, int pid, int uid, AdapterListUpdateCallback callbacks) {
        this.service = service;
        this.subscriptions = new HashMap<>();
        this.packageName = pkg;
        if (Build.VERSION.SDK_INT >= 28) {
            TextCompatHelper.createRemoteUserInfo(pkg, pid, uid);
        }
        this.callbacks = callbacks;
    }

    @Override
    public final void binderDied() {
        // The death of the client's binder is not handled here directly; instead, a
        // ConnectionDisconnectTask for this record is posted through the service's c.
        service.c.post(new ConnectionDisconnectTask(this));
    }
}
