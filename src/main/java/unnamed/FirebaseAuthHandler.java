/*
 * View model for a sign-in flow. initialize resolves the FirebaseAuth instance for the app named
 * in the arguments, and startSignIn publishes a loading state before starting an auth call whose
 * outcome goes to AnonymousSignInListener.
 */
package unnamed;

import android.app.Application;
import android.content.Intent;

import com.firebase.ui.auth.ui.HelperActivityBase;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;

public final class FirebaseAuthHandler extends AuthFlowViewModel {
    /**
     * Null until initialize runs, so startSignIn must not be called first.
     */
    public FirebaseAuth auth;


    public FirebaseAuthHandler(Application application) {
        super(application);
    }

    @Override
    public final void initialize() {
        // arguments is cast to AuthFlowParams, so initialize expects those parameters to have been
        // set.
        auth = FirebaseAuth.getInstance(FirebaseApp.e(((AuthFlowParams) this.arguments).appName));
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
    }

    @Override
    public final void startSignIn(FirebaseAuth firebaseAuth, HelperActivityBase helperActivityBase, String str) {
        // Loading is published before the async call, so observers never see the result arrive
        // ahead of the loading state.
        setResult(Resource.loading());
        // Separate listener instances of the same type handle success and failure.
        this.auth.c().addOnSuccessListener(new AnonymousSignInListener(this)).addOnFailureListener(new AnonymousSignInListener(this));
    }
}
