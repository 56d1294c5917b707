/*
 * One result callback serving four sign-in screens, chosen by type: 0 credential save, 1 auth
 * method picker, 2 single sign-in, anything else the welcome-back prompt. Each branch casts
 * activity and data to what its screen needs, so all three must match. onSuccess always goes
 * through handleResult; onFailure builds a credential from the exception and returns it as
 * cancelled for an anonymous upgrade, or routes it like a result.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.firebase.ui.auth.ui.HelperActivityBase;
import com.firebase.ui.auth.ui.credentials.CredentialSaveActivity;
import com.firebase.ui.auth.ui.idp.AuthMethodPickerActivity;
import com.firebase.ui.auth.ui.idp.SingleSignInActivity;
import com.firebase.ui.auth.ui.idp.WelcomeBackIdpPrompt;

public final class IdpResultCallback extends AuthResultObserver {

    /**
     * data is a Credential for type 0, a provider id String for types 1 and 2, and an
     * IdpSignInHandler otherwise.
     */
    public final int type;
    public final HelperActivityBase activity;
    public final Object data;

    public IdpResultCallback(
            HelperActivityBase activity,
            HelperActivityBase helperActivityBase,
            Object data,
            int type
    ) {
        // The second activity goes to the superclass; the first is kept for the casts below.
        super(helperActivityBase);
        this.type = type;
        this.activity = activity;
        this.data = data;
    }

    @Override
    public final void onFailure(Exception e) {
        switch (type) {
            // For type 0 the exception is ignored and the stored credential is returned with
            // RESULT_OK, as on success.
            case 0:
                CredentialSaveActivity saveActivity = (CredentialSaveActivity) activity;
                saveActivity.S(((Credential) data).toIntent(), Activity.RESULT_OK);
                break;
            case 1:
                // An anonymous-upgrade failure hands the credential back under extra_idp_response
                // with RESULT_CANCELED; any other failure goes through the picker's normal
                // routing.
                if (e instanceof AnonymousUpgradeException) {
                    AuthMethodPickerActivity pickerActivity = (AuthMethodPickerActivity) activity;
                    Intent intent = new Intent().putExtra("extra_idp_response", Credential.from(e));
                    pickerActivity.S(intent, Activity.RESULT_CANCELED);
                } else {
                    handlePickerResult(Credential.from(e));
                }
                break;
            case 2:
                if (e instanceof AnonymousUpgradeException) {
                    SingleSignInActivity ssiActivity = (SingleSignInActivity) activity;
                    Intent intent = new Intent().putExtra("extra_idp_response", Credential.from(e));
                    ssiActivity.S(intent, Activity.RESULT_CANCELED);
                } else {
                    SingleSignInActivity ssiActivity = (SingleSignInActivity) activity;
                    ssiActivity.u.startSignIn(Credential.from(e));
                }
                break;
            // Welcome-back failures restart sign-in on the handler held in data.
            default:
                IdpSignInHandler handler = (IdpSignInHandler) data;
                handler.startSignIn(Credential.from(e));
        }
    }

    @Override
    public final void onSuccess(Object credential) {
        // All four branches are identical, so every type lands in handleResult; a non-Credential
        // value throws ClassCastException.
        switch (type) {
            case 0:
                handleResult((Credential) credential);
                break;
            case 1:
                handleResult((Credential) credential);
                break;
            case 2:
                handleResult((Credential) credential);
                break;
            default:
                handleResult((Credential) credential);
        }
    }

    public final void handlePickerResult(Credential credential) {
        // Failed results and social providers restart sign-in; only a successful non-social result
        // finishes the picker, so the ternary below always yields RESULT_OK.
        if (!credential.isSuccessful()) {
            ((AuthMethodPickerActivity) activity).r.startSignIn(credential);
        } else if (ProviderRegistry.SOCIAL_PROVIDERS.contains((String) data)) {
            ((AuthMethodPickerActivity) activity).r.startSignIn(credential);
        } else {
            AuthMethodPickerActivity authMethodPickerActivity = (AuthMethodPickerActivity) activity;
            authMethodPickerActivity.S(
                    credential.toIntent(),
                    credential.isSuccessful() ? Activity.RESULT_OK : Activity.RESULT_CANCELED
            );
        }
    }

    public final void handleResult(Credential credential) {
        switch (type) {
            case 0:
                CredentialSaveActivity saveActivity = (CredentialSaveActivity) activity;
                saveActivity.S(credential.toIntent(), Activity.RESULT_OK);
                break;
            case 1:
                handlePickerResult(credential);
                break;
            case 2:
                // Same routing as the picker, keyed on the provider id in data; the finish branch
                // runs only on success, so it returns RESULT_OK.
                if (ProviderRegistry.SOCIAL_PROVIDERS.contains((String) data)
                        || !credential.isSuccessful()) {
                    ((SingleSignInActivity) activity).u.startSignIn(credential);
                } else {
                    SingleSignInActivity ssiActivity = (SingleSignInActivity) activity;
                    ssiActivity.S(
                            credential.toIntent(),
                            credential.isSuccessful() ? Activity.RESULT_OK : Activity.RESULT_CANCELED
                    );
                }
                break;
            default:
                IdpSignInHandler handler = (IdpSignInHandler) data;
                // Here the social check uses the credential's own provider type, and sign-in also
                // restarts when the credential or the handler carries a pending link; otherwise
                // the prompt finishes with RESULT_OK.
                if (ProviderRegistry.SOCIAL_PROVIDERS.contains(credential.getProviderType())
                        || credential.pendingCredential != null
                        || handler.linkingCredential != null) {
                    handler.startSignIn(credential);
                } else {
                    ((WelcomeBackIdpPrompt) activity).S(credential.toIntent(), Activity.RESULT_OK);
                }
        }
    }
}
