/*
 * Continuation run after an authentication task, with behaviour chosen by the mode given at
 * construction. In mode 0 it passes the task result through, but swallows and logs one specific
 * API failure. In any other mode it first requires the task to have succeeded. It then removes the
 * current user's stored token entry and the stored user entry from shared preferences, clears the
 * in-memory user, and stops a pending refresh callback when one is registered.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.internal.zzam;
import com.google.firebase.auth.internal.zzbg;
import com.google.firebase.auth.internal.zzbi;

public final class SignOutCallback implements Continuation {
        public final int mode;
        public final ProviderRegistry registry;

        public SignOutCallback(ProviderRegistry registry, int mode) {
            this.mode = mode;
            this.registry = registry;
        }

        // Mode 0 tolerates a failed auto-sign-in disable; any other mode clears the stored user.
        public final Void handleResult(Task task) {
            int mode = this.mode;
            Void result = null;
            if (mode == 0) {
                Exception exception = task.getException();
                // Only an ApiException with status code 16 is logged and turned into a null
                // result; any other failure surfaces through getResult, which throws for a failed
                // task.
                if (!(exception instanceof ApiException) || ((ApiException) exception).getStatusCode() != 16) {
                    result = (Void) task.getResult();
                } else {
                    Log.w("AuthUI", "Could not disable auto-sign in, maybe there are no SmartLock accounts available?", exception);
                }
                return result;
            }
            // Called first so that a failed task throws before any stored sign-in state is
            // removed.
            task.getResult();
            FirebaseAuth firebaseAuth = this.registry.auth;
            zzbg store = firebaseAuth.k;
            Preconditions.checkNotNull(store);
            FirebaseUser firebaseUser = firebaseAuth.f;
            SharedPreferences sharedPreferences = store.a;
            if (firebaseUser != null) {
                // The token entry's key is built from the current user, so it is removed only when
                // a user is held in memory.
                String key = String.format("com.google.firebase.auth.GET_TOKEN_RESPONSE.%s", firebaseUser.v0());
                sharedPreferences.edit().remove(key).apply();
                firebaseAuth.f = null;
            }
            // The stored user entry is removed even when no user was in memory.
            sharedPreferences.edit().remove("com.google.firebase.auth.FIREBASE_USER").apply();
            FirebaseAuth.h(firebaseAuth, null);
            FirebaseAuth.g(firebaseAuth, null);
            zzbi refreshManager = firebaseAuth.n;
            if (refreshManager != null) {
                zzam refresher = refreshManager.a;
                refresher.c.removeCallbacks(refresher.d);
                return null;
            }
            return null;
        }

        @Override
        public final Object then(Task task) {
            // Both branches call the same method, which reads the mode itself.
            switch (this.mode) {
                case 0:
                    return handleResult(task);
                default:
                    return handleResult(task);
            }
        }
    }
