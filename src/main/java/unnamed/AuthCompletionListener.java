/*
 * Turns the result of a Firebase Auth task into a view-model update. Both callbacks first
 * initialize AuthHelper with the view model's Application. They then either pass the stored
 * credential to handleSuccess or publish an OperationResource error. onComplete decides by
 * task.isSuccessful(), while onFailure also sends a FirebaseAuthUserCollisionException down the
 * success path.
 */
package unnamed;

import android.app.Application;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;

public final class AuthCompletionListener implements OnCompleteListener, OnFailureListener {
    public final AuthViewModel owner;
    public final AuthHelper helper;
    public final AuthCredential credential;

    public AuthCompletionListener(final AuthViewModel owner, final AuthHelper helper, final AuthCredential credential) {
        this.owner = owner;
        this.helper = helper;
        this.credential = credential;
    }

    @Override
    public final void onComplete(final Task task) {
        final AuthViewModel owner = this.owner;
        final Application application = owner.application();
        // Initialization runs before either branch, on success and on failure alike.
        AuthHelper.initialize(application);
        final boolean successful = task.isSuccessful();
        final AuthCredential credential = this.credential;
        if (successful) {
            owner.handleSuccess(credential);
        }
        else {
            // For a cancelled task getException() returns null, so the error then carries no
            // exception.
            owner.setResult(OperationResource.error(task.getException()));
        }
    }

    @Override
    public final void onFailure(final Exception ex) {
        final AuthViewModel owner = this.owner;
        final Application application = owner.application();
        AuthHelper.initialize(application);
        // A user collision is not reported as an error; every other exception is.
        final boolean collision = ex instanceof FirebaseAuthUserCollisionException;
        final AuthCredential credential = this.credential;
        if (collision) {
            owner.handleSuccess(credential);
        }
        else {
            owner.setResult(OperationResource.error(ex));
        }
    }
}
