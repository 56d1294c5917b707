/*
 * Drives Facebook sign-in within the Firebase UI auth flow. initialize() builds the permission
 * list from the provider arguments and registers the callback with the LoginManager. startSignIn()
 * starts the login, onActivityResult() routes the result through the CallbackManager, and
 * cleanUp() unregisters it. Call initialize() before startSignIn(), because permissions stays null
 * until then.
 */
package unnamed;

import android.app.Application;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.WebDialog;
import com.facebook.login.LoginManager;
import com.firebase.ui.auth.ui.HelperActivityBase;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FacebookLoginHandler extends AuthFlowViewModel {

    public final FacebookCallback callback;
    public final CallbackManager callbackManager;
    public ArrayList<String> permissions;

    public FacebookLoginHandler(Application app) {
        super(app);
        callback = new EmptyFacebookCallback();
        callbackManager = CallbackManager.Factory.create();
    }

    @Override
    public final void cleanUp() {
        super.cleanUp();
        LoginManager.getInstance().unregisterCallback(callbackManager);
    }

    @Override
    public final void initialize() {
        // Reads the "extra_facebook_permissions" string list from the provider params; if the key
        // is missing, the null is replaced with an empty list below.
        List<String> requiredPermissions =
                ((ProviderConfig) getArguments()).getParams().getStringArrayList("extra_facebook_permissions");
        if (requiredPermissions == null) {
            requiredPermissions = Collections.emptyList();
        }
        // The list is copied because Collections.emptyList() is immutable, so the add() calls
        // below would throw on it.
        permissions = new ArrayList<>(requiredPermissions);
        // Adds email and public_profile only if they are absent, so neither is duplicated; for
        // example [user_friends] becomes [user_friends, email, public_profile].
        if (!permissions.contains("email")) {
            permissions.add("email");
        }

        if (!permissions.contains("public_profile")) {
            permissions.add("public_profile");
        }
        // cleanUp() undoes this registration by unregistering callbackManager.
        LoginManager.getInstance().registerCallback(callbackManager, callback);
    }

    @Override
    public final void startSignIn(FirebaseAuth auth, HelperActivityBase activity, String providerId) {
        signInWithFacebook(activity);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public final void signInWithFacebook(HelperActivityBase activity) {
        // Sets the web dialog theme before the login call, so any dialog that the login opens uses
        // it.
        WebDialog.setWebDialogTheme(activity.T().c);
        LoginManager.getInstance().logInWithReadPermissions(activity, permissions);
    }
}
