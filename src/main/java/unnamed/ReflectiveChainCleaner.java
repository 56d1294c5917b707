/*
 * Finds the trusted root for a certificate by reflectively invoking the stored method on the
 * stored trust manager. Equality and hashing depend on both fields.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public final class ReflectiveChainCleaner implements TrustRootIndex {

    public final Method method;
    public final X509TrustManager trustManager;

    public ReflectiveChainCleaner(X509TrustManager manager, Method method) {
        this.method = method;
        this.trustManager = manager;
    }

    @Override
    public final X509Certificate findTrustedCertificate(X509Certificate certificate) {
        try {
            // The method must accept the certificate and return a TrustAnchor or null, since the
            // result is cast to TrustAnchor.
            TrustAnchor trustAnchor = (TrustAnchor) this.method.invoke(this.trustManager, certificate);
            X509Certificate result;
            if (null != trustAnchor) {
                result = trustAnchor.getTrustedCert();
            } else {
                result = null;
            }

            return result;
        } catch (IllegalAccessException e) {
            // An access failure is passed to IoUtils.wrapError and its result is thrown, so the
            // caller sees a failure instead of null.
            throw IoUtils.wrapError("unable to get issues and signature", e);
        } catch (InvocationTargetException ignore) {
            // An exception thrown inside the invoked method is reported as "no trusted
            // certificate", the same as a null anchor.
            return null;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof ReflectiveChainCleaner)) {
            return false;
        } else {
            ReflectiveChainCleaner that = (ReflectiveChainCleaner) other;
            return this.trustManager.equals(that.trustManager) && this.method.equals(that.method);
        }
    }

    @Override
    public final int hashCode() {
        int result = this.trustManager.hashCode();
        // Example: trust manager hash 5 and method hash 2 give 5 + 31 × 2 = 67. Since equals
        // compares the same two fields, equal instances share a hash.
        result = 31 * this.method.hashCode() + result;
        return result;
    }
}
