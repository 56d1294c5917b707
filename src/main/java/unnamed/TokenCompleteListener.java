/*
 * Runs when the ID token request finishes. A failure logs and shows the authentication-required
 * error. A success sends the token to authService.authorize, which runs on
 * ConstantsHolder.RESULT_ERROR_TYPE and delivers on the main thread. There success calls
 * handleSignInResult with the activity, the token and the LoginResponse, and failure logs and
 * shows the server communication error.
 */
package unnamed;

import com.dalrifen.R;
import com.dalrifen.account.LoginResponse;
import com.dalrifen.account.SignInActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.Collections;

/**
 * Takes the signed-in user's ID token to the game server's auth, with the client version and the
 * vendor value read before the sign-in; its answer goes to SignInActivity.handleSignInResult.
 */
public final class TokenCompleteListener implements OnCompleteListener {
    public final int sdk;
    public final SignInActivity activity;
    public final String vendor;

    public TokenCompleteListener(int sdk, SignInActivity activity, String vendor) {
        this.sdk = sdk;
        this.activity = activity;
        this.vendor = vendor;
    }

    @Override
    public void onComplete(Task task) {
        // The result is read only after this check, because a failed task has no result to give.
        if (!task.isSuccessful()) {
            SignInActivity.LOG.logException("Could not get the sign-in token", task.getException());
            activity.showError(R.string.sign_in_error_authentication_required);
            return;
        }
        String token = ((GetTokenResult) task.getResult()).getToken();
        // The token is captured by the success lambda, so handleSignInResult gets it along with
        // the server's answer. An empty set is passed as the last argument.
        activity.authService.authorize(token, vendor, sdk, Collections.<String>emptySet())
                .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainThreadScheduler.get())
                .subscribe(new ResultObserver(
                        result -> SignInActivity.handleSignInResult(activity, token, (LoginResponse) result),
                        error -> {
                            SignInActivity.LOG.logException("Could not authorize with the game server", (Throwable) error);
                            activity.showError(R.string.server_communication_error);
                        }));
    }
}
