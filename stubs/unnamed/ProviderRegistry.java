package unnamed;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Stand-in for FirebaseUI auth's entry point (sign-in services are not rebuilt): the app it signs in to, its providers and sign-out. */
public class ProviderRegistry {
    public static final Set<String> supportedProviders =
            Collections.unmodifiableSet(new HashSet<>(Arrays.asList("google.com", "password")));
    public static final Set<String> otherProviders = Collections.emptySet();

    public final FirebaseApp app;

    private ProviderRegistry(FirebaseApp app) {
        this.app = app;
    }

    public static ProviderRegistry getInstance() {
        return new ProviderRegistry(FirebaseApp.d());
    }

    /**
     * Only Firebase Auth is signed out here; FirebaseUI also signs out of the provider clients.
     */
    public Task<Void> signOut(Context context) {
        FirebaseAuth.getInstance(app).signOut();
        return Tasks.forResult(null);
    }
}
