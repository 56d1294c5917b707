/*
 * Routes one FirebaseAuth task result by the mode fixed at construction. Mode 0 casts the result
 * to AuthResult and passes it to onSignInSuccess with the stored request. Any other mode treats
 * the result as a list of provider strings and either starts sign-in with one of them or reports
 * an error.
 */
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.AuthResult;

import java.util.List;

/**
 * {@link com.google.android.gms.tasks.OnSuccessListener} for FirebaseAuth.
 */
public final class AuthSuccessListener implements OnSuccessListener {

    public final SignInHandler handler;
    public final Credential request;
    public final int mode;

    public AuthSuccessListener(SignInHandler handler, Credential request, int mode) {
        this.mode = mode;
        this.handler = handler;
        this.request = request;
    }

    @Override
    public final void onSuccess(Object o) {
        switch (mode) {
            case 0:
                handler.onSignInSuccess(request, (AuthResult) o);
                break;
            default:
                // Any other mode receives a list of providers; the first one is used.
                List methods = (List) o;
                // An empty list sets an error Resource holding AuthUiException code 3 and never
                // calls startProviderSignIn.
                if (methods.isEmpty()) {
                    handler.setResult(Resource.error(new AuthUiException(3, "No supported providers.")));
                } else {
                    handler.startProviderSignIn(request, (String) methods.get(0));
                }
                break;
        }
    }

}
