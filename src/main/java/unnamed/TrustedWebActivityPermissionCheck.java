/*
 * Checks the current binder caller against the service. When the service's b is not -1, it is
 * compared with Binder.getCallingUid(), and a mismatch throws SecurityException. The check reads
 * the calling uid, so it is meaningful only while an incoming binder call is being handled.
 */
package unnamed;

import android.os.Binder;

import androidx.browser.trusted.TrustedWebActivityService;

public final class TrustedWebActivityPermissionCheck extends TrustedServiceBinder {
    public final TrustedWebActivityService service;

    public TrustedWebActivityPermissionCheck(TrustedWebActivityService service) {
        this.service = service;
    }

    public final void verifyCaller() {
        TrustedWebActivityService service = this.service;
        int verifiedUid = service.b;
        if (verifiedUid == -1) {
            service.getPackageManager().getPackagesForUid(Binder.getCallingUid());
            service.c();
            throw null;
        }
        if (verifiedUid != Binder.getCallingUid()) {
            throw new SecurityException("Caller is not verified as Trusted Web Activity provider.");
        }
    }
}
