/*
 * Runs an email-link sign-in and reports through setResult from AuthViewModelBase. An empty email
 * fails at once. Otherwise the email link from the flow arguments goes into an email credential,
 * and the path depends on whether a second provider's credential was passed. Without one, the
 * email credential goes to AuthOperations.linkOrSignIn. With one, the email credential is either
 * linked with the provider credential or passed to auth.d and continued in LinkContinuation.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.EmailAuthCredential;
import com.google.firebase.auth.EmailAuthProvider;
import com.google.firebase.auth.FirebaseAuth;

public final class AuthViewModel extends AuthViewModelBase {

    public AuthViewModel(Application application) {
        super(application);
    }

    public final void signInWithEmail(Credential credential, String str) {
        String link;
        EmailAuthCredential emailAuthCredential;
        // An empty or null email posts an error Resource built from ResultBase(6) and starts no
        // task.
        if (TextUtils.isEmpty(str)) {
            setResult(Resource.error(new ResultBase(6)));
            return;
        }
        AuthOperations operations = AuthOperations.getInstance();

        AuthHelper helper = AuthHelper.DEFAULT;
        link = ((FlowParams) this.arguments).emailLink;
        if (credential == null) {
            // Two separate credentials are built from the same email and link: this one goes to
            // linkOrSignIn, the second to the failure listener.
            emailAuthCredential = EmailAuthProvider.b(str, link);
            EmailAuthCredential retryCredential = EmailAuthProvider.b(str, link);
            FirebaseAuth firebaseAuth = this.auth;
            FlowParams flowParams = (FlowParams) this.arguments;
            AuthOperations.linkOrSignIn(firebaseAuth, flowParams, emailAuthCredential).addOnSuccessListener(new EventLogger(this, helper, 25)).addOnFailureListener(new AuthCompletionListener(this, helper, retryCredential));
        } else {
            AuthCredential providerCredential = DiffCallback.toAuthCredential(credential);
            // In this branch the email comes from the passed credential, not from str, which is
            // not read again here.
            EmailAuthCredential emailCredential = EmailAuthProvider.b(credential.getEmail(), link);
            FirebaseAuth firebaseAuth2 = this.auth;
            FlowParams flowParams2 = (FlowParams) this.arguments;
            // shouldLink, checked on the current auth and flow arguments, decides between linking
            // both credentials and calling auth.d with the email credential first.
            if (AuthOperations.shouldLink(firebaseAuth2, flowParams2)) {
                operations.linkWithCredential(emailCredential, providerCredential, (FlowParams) this.arguments).addOnCompleteListener(new AuthCompletionListener(this, helper, providerCredential));
            } else {
                this.auth.d(emailCredential).continueWithTask(new LinkContinuation(this, helper, providerCredential, credential, 7)).addOnSuccessListener(new SignInResultListener(this)).addOnFailureListener(new SignInResultListener(this));
            }
        }
    }
}
