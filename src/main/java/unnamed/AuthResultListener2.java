/*
 * Bridges Google Play services task callbacks to an AuthCallback, so one instance can act as the
 * complete, failure or success listener of a task. As a complete listener it unwraps a credential
 * request and reports one of three outcomes: a retrieved credential, an error resource, or no
 * credential. As a failure listener it posts the exception as an error resource. As a success
 * listener it turns an AuthResult into a Credential and reports the sign-in along with the raw
 * result.
 */
package unnamed;

import com.google.android.gms.auth.api.credentials.CredentialRequestResponse;
import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

public final class AuthResultListener2 implements OnFailureListener, OnSuccessListener, OnCompleteListener {
    public final AuthCallback callback;

    public AuthResultListener2(AuthCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onComplete(Task task) {
        AuthCallback callback = this.callback;
        CredentialRequestResponse result;
        try {
            // getResult rethrows a task failure as the requested ApiException type. The
            // ResolvableApiException catch must come before the ApiException catch because it is
            // the narrower type.
            result = (CredentialRequestResponse) task.getResult(ApiException.class);
        } catch (ResolvableApiException exception) {
            // Only status code 6 becomes an error, carrying the exception's a.d value. Any other
            // resolvable status is treated like an ordinary ApiException and reported as no
            // credential found.
            if (exception.a.b == 6) {
                callback.postResult(Resource.error(new ErrorDetails(0x00000065, exception.a.d)));
            } else {
                callback.onNoCredentialFound();
            }
            return;
        } catch (ApiException exception) {
            callback.onNoCredentialFound();
            return;
        }
        CredentialRequestResult credentialRequestResult = result.a;
        callback.onCredentialRetrieved(credentialRequestResult.d());
    }

    @Override
    public final void onFailure(Exception exception) {
        AuthCallback callback = this.callback;
        Resource resource = Resource.error(exception);
        callback.postResult(resource);
    }

    @Override
    public final void onSuccess(Object result) {
        AuthCallback callback = this.callback;

        // The last three UserInfo arguments are always null here.
        UserInfo userInfo = new UserInfo(
                ((AuthResult) result).d().a,
                ((AuthResult) result).K().b.f,
                null, null, null
        );
        Credential credential = new CredentialBuilder(userInfo).build();

        callback.onSignedIn(credential, result);
    }
}
