package unnamed;

import android.os.Bundle;

/** Stand-in for FirebaseUI auth's provider setting builder (sign-in services are not rebuilt): the vendor's sign-in. */
public class ProviderConfigBuilder {
    public ProviderConfig build() {
        return new ProviderConfig("google.com", new Bundle());
    }
}
