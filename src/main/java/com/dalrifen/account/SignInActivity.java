/*
 * Runs sign-in: when the application is initialized, onCreate injects services and binds the
 * loader and retry views, and onPostCreate then calls startSignIn. startSignIn checks a
 * one-provider list and launches the FirebaseUI KickoffActivity with request code 138.
 * onActivityResult either resets to the error form on cancel or hands a task for the signed-in
 * Firebase user to TokenCompleteListener. handleSignInResult takes a backend LoginResponse and
 * either stores the cookie, token and character session and hands off through AuthListener, or
 * signs out and shows an error; showError is the shared way back to the retry form.
 */
package com.dalrifen.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.transition.TransitionManager;

import com.firebase.ui.auth.KickoffActivity;
import com.firebase.ui.auth.ui.HelperActivityBase;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.dalrifen.character.PlayerInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AppServices;
import unnamed.AppNavigator;
import unnamed.AuthStyles;
import unnamed.Checks;
import unnamed.AuthListener;
import unnamed.IndexedClickListener;
import unnamed.InjectionHost;
import unnamed.Logger2;
import unnamed.LoggerFactory;
import unnamed.PlayerInfoProvider;
import unnamed.ProviderConfig;
import unnamed.ProviderConfigBuilder;
import unnamed.ProviderRegistry;
import unnamed.SessionStore;
import unnamed.SignInFlowParams;
import unnamed.TokenCompleteListener;

public class SignInActivity extends AppCompatActivity {
    public static final Logger2 LOG = LoggerFactory.getLogger("POCKET.SIGNIN");

    public BackendAuthenticationService authService;
    public SessionStore sessionStore;
    public PlayerInfoProvider playerInfoStore;
    public AppNavigator navigator;

    public SpinKitView loader;
    public View retryForm;
    public TextView errorDescription;
    public TextView errorDetails;

    /**
     * Applies a backend LoginResponse for token; any cookie in it is saved whether or not sign-in
     * succeeded.
     */
    public static void handleSignInResult(SignInActivity activity, String token, LoginResponse result) {
        String newCookie = result.cookie;
        if (newCookie != null) {
            activity.sessionStore.setCookie(newCookie);
        }

        // The token is stored only on success; a success without player info opens the start
        // screen rather than handing off through AuthListener.
        if (result.success) {
            activity.sessionStore.setToken(token);

            PlayerInfo playerInfo = result.playerInfo;
            if (playerInfo == null) {
                activity.navigator.navigateToStart(activity);
            } else {
                activity.playerInfoStore.update(playerInfo);
                activity.sessionStore.setCharacterSession(playerInfo.playerId, result.sessionToken);
                // Proceed to main menu
                ((AuthListener) activity.getApplication()).onAuthenticated(activity);
            }
        } else {
            // Clear any vendor sessions
            ProviderRegistry.getInstance().signOut(activity);
            // After the provider sign-out the session store is cleared too, before any error is
            // shown.
            activity.sessionStore.clear();

            // ACCOUNT_DISABLED hides the retry button, so the user cannot retry from here, and
            // shows the server's reason below the message; INVALID_TOKEN shows its message with
            // retry still offered.
            switch (result.error) {
                case ACCOUNT_DISABLED:
                    activity.showError(R.string.sign_in_account_disabled);
                    activity.retryForm.findViewById(R.id.sign_in_retry_button).setVisibility(View.GONE);
                    activity.errorDetails.setText(result.reason);
                    activity.errorDetails.setVisibility(View.VISIBLE);
                    break;
                case INVALID_TOKEN:
                    activity.showError(R.string.sign_in_invalid_token);
                    break;
            }
        }
    }

    /**
     * Each attempt starts by showing the loader and hiding the retry form in one animated
     * transition.
     */
    public final void startSignIn() {
        LOG.logDebug("Performing sign in");

        ViewGroup contentRoot = (ViewGroup) findViewById(R.id.sign_in_root);
        TransitionManager.beginDelayedTransition(contentRoot, null);
        loader.setVisibility(View.VISIBLE);
        retryForm.setVisibility(View.GONE);

        // The provider list holds one config from a default ProviderConfigBuilder.
        ProviderConfig vendor = new ProviderConfigBuilder().build();

        List<ProviderConfig> providers = Arrays.asList(vendor);
        ProviderRegistry registry = ProviderRegistry.getInstance();

        List<ProviderConfig> firebaseConfigs = new ArrayList<>();

        int themeId = AuthStyles.FirebaseUI;
        String tosUrl = null;
        String privacyPolicyUrl = null;

        Checks.notNull(providers, "idpConfigs cannot be null");

        // A lone anonymous provider is rejected since guest sign-in needs no UI, and a provider
        // listed twice is rejected; contains uses equals, so two equal configs count as one.
        if (providers.size() == 1) {
            ProviderConfig configuration = providers.get(0);
            if (configuration.providerId.equals("anonymous")) {
                throw new IllegalStateException("Sign in as guest cannot be the only sign in method. In this case, sign the user in anonymously your self; no UI is needed.");
            }
        }

        firebaseConfigs.clear();

        for (ProviderConfig idpConfig : providers) {
            if (firebaseConfigs.contains(idpConfig)) {
                throw new IllegalArgumentException("Each provider can only be set once. " + idpConfig.providerId + " was set twice.");
            } else {
                firebaseConfigs.add(idpConfig);
            }
        }

        // Falls back to the password provider only when no config was added, and throws if
        // password is in neither provider set.
        if (firebaseConfigs.isEmpty()) {
            Bundle params = new Bundle();
            if (ProviderRegistry.supportedProviders.contains("password")
                    || ProviderRegistry.otherProviders.contains("password")) {
                firebaseConfigs.add(new ProviderConfig("password", params));
            } else {
                throw new IllegalArgumentException("Unknown provider: " + "password");
            }
        }

        FirebaseApp firebaseApp = registry.app;
        firebaseApp.a();
        firebaseApp.a();
        String appName = firebaseApp.name;
        // No terms or privacy links are passed and the FirebaseUI theme is used; the parameters
        // carry the Firebase app's name.
        SignInFlowParams flowParams = new SignInFlowParams(
                appName,
                firebaseConfigs,
                themeId,
                -1,
                tosUrl,
                privacyPolicyUrl,
                true,
                true, false, false,
                null, null);
        Intent signInIntent = HelperActivityBase.R(firebaseApp.a, KickoffActivity.class,
                flowParams);
        // Code 138 is the one onActivityResult checks, so the two must change together.
        startActivityForResult(signInIntent, 138);
    }

    /**
     * Switches from the loader to the retry form and sets the message; errorDetails and the retry
     * button keep whatever state earlier calls left.
     */
    public final void showError(int errorMessageRes) {
        ViewGroup contentRoot = (ViewGroup) findViewById(R.id.sign_in_root);
        TransitionManager.beginDelayedTransition(contentRoot, null);
        loader.setVisibility(View.GONE);
        retryForm.setVisibility(View.VISIBLE);
        errorDescription.setText(errorMessageRes);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for code 138 are handled; super is called for every result.
        if (requestCode == 138) {
            // Cancelling signs out the provider session, clears the store and shows the retry
            // form; result codes other than canceled and OK change nothing.
            if (resultCode == RESULT_CANCELED) {
                LOG.logDebug("Authentication cancelled");
                ProviderRegistry.getInstance().signOut(this);
                sessionStore.clear();
                showError(R.string.sign_in_error_authentication_required);
            } else if (resultCode == RESULT_OK) {
                // The device-info string is read before onReady, and TokenCompleteListener gets
                // 252, this activity and that string to handle the task for the signed-in user.
                LOG.logDebug("Firebase user authenticated, proceed with backend authorization");
                FirebaseUser firebaseUser = FirebaseAuth.getInstance().f;
                AppServices application = (AppServices) getApplication();
                String cookie = application.getDeviceInfo();
                application.onReady();
                FirebaseAuth.getInstance(firebaseUser.z0())
                        .j(firebaseUser)
                        .addOnCompleteListener(new TokenCompleteListener(252, this, cookie));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        InjectionHost application = (InjectionHost) getApplication();

        // Before the application is ready, injection and layout are skipped, so the view fields
        // stay null; onPostCreate then skips startSignIn.
        if (application.isInitialized()) {
            application.inject(this);
            setContentView(R.layout.sign_in);

            loader = (SpinKitView) findViewById(R.id.sign_in_loader);
            retryForm = findViewById(R.id.sign_in_retry_form);
            errorDescription = (TextView) findViewById(R.id.sign_in_error_description);
            errorDetails = (TextView) findViewById(R.id.sign_in_error_details);

            findViewById(R.id.sign_in_retry_button).setOnClickListener(new IndexedClickListener(this, 1));
        } else {
            ((AppNavigator) getApplication()).navigateToStart(this);
        }
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Sign-in starts automatically each time the activity is created with its layout set up.
        if (loader != null) {
            startSignIn();
        }
    }
}
