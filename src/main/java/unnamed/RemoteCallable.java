/*
 * Callable that performs one billing service request, passing its API version, type, extra string
 * and bundle with the app's package name.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.concurrent.Callable;

public final class RemoteCallable implements Callable {
    public final PlayBillingClient service;
    public final int apiVersion;
    public final String type;
    public final String extra;
    public final Bundle bundle;

    /**
     * billingParams is accepted but not kept.
     */
    public RemoteCallable(PlayBillingClient service, int apiVersion, String type, String extra, BillingParams billingParams, Bundle bundle) {
        this.service = service;
        this.apiVersion = apiVersion;
        this.type = type;
        this.extra = extra;

        this.bundle = bundle;
    }

    @Override
    public final Object call() throws RemoteException {
        // The package name is read from the service's context on each call. A RemoteException from
        // the binder call goes to whoever runs this callable.
        return service.billingService.requestBundle(
                apiVersion, service.context.getPackageName(), type, extra, bundle);
    }
}
