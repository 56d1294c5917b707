/*
 * Handles the list of sign-in provider ids looked up for an account and decides how the sign-in
 * continues. The request triple holds the provider info, the credential and the SignInHandler. A
 * lookup failure is passed straight to the handler.
 */
package unnamed;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.AuthCredential;

import java.util.List;

public final class ProviderLookupListener implements OnFailureListener, OnSuccessListener {

    public final ValueTriple request;

    public ProviderLookupListener(ValueTriple request) {
        this.request = request;
    }

    @Override
    public final void onFailure(Exception exc) {
        ((SignInHandler) this.request.third).postFailure(LoadResult.failure(exc));
    }

    @Override
    public final void onSuccess(Object list) {
        List list2 = (List) list;
        ValueTriple request = this.request;
        // If the expected provider is listed, the credential is used directly. An empty list fails
        // with code 3. Otherwise the user is redirected to the first listed provider.
        if (list2.contains(((AuthProviderInfo) request.first).getProviderId())) {
            ((SignInHandler) request.third).signInWithCredential((AuthCredential) request.second);
        } else if (list2.isEmpty()) {
            ((SignInHandler) request.third).postFailure(LoadResult.failure(new AuthFlowException(3, "No supported providers.")));
        } else {
            ((SignInHandler) request.third).redirectToProvider((AuthProviderInfo) request.first, (String) list2.get(0));
        }
    }
}
