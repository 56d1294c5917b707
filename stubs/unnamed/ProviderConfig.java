package unnamed;

import android.os.Bundle;

/** Stand-in for FirebaseUI auth's sign-in provider setting (sign-in services are not rebuilt): a provider id and its parameters. */
public class ProviderConfig {
    public final String providerId;
    public final Bundle params;

    public ProviderConfig(String providerId, Bundle params) {
        this.providerId = providerId;
        this.params = params;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ProviderConfig && providerId.equals(((ProviderConfig) other).providerId);
    }

    @Override
    public int hashCode() {
        return providerId.hashCode();
    }
}
