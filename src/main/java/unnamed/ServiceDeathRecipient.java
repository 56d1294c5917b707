/*
 * Death recipient that, when the watched binder dies, finds the session callback's binder and,
 * while synchronized on service.a, unlinks the recipient stored there for that binder and then
 * removes the binder's entry.
 */
package unnamed;

import android.os.IBinder;

import androidx.browser.customtabs.CustomTabsService;

import java.util.NoSuchElementException;

public final class ServiceDeathRecipient implements IBinder.DeathRecipient {
    public final TabsServiceBinder service;
    public final TabsSessionToken connection;

    public ServiceDeathRecipient(TabsServiceBinder serviceBinder, TabsSessionToken sessionToken) {
        this.service = serviceBinder;
        this.connection = sessionToken;
    }

    @Override
    public final void binderDied() {
        TabsServiceBinder serviceBinder = this.service;
        TabsSessionToken sessionToken = this.connection;
        CustomTabsService service = serviceBinder.tabsService;
        // getClass serves only as a null check, throwing NullPointerException if the binder holds
        // no service.
        service.getClass();
        try {
            synchronized (service.a) {
                TabsCallback callback = sessionToken.callback;
                // A null callback yields no binder, and then nothing is unlinked or removed.
                IBinder binder = callback == null ? null : ((TabsCallbackProxy) callback).remote;
                if (binder != null) {
                    binder.unlinkToDeath((IBinder.DeathRecipient) service.a.getOrDefault(binder, null), 0);
                    service.a.remove(binder);
                }
            }
        } catch (NoSuchElementException unused) {
        }
    }
}
