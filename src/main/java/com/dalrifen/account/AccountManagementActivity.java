/*
 * Hosts the account screen, where the loader, the retry form, the registration form with its terms
 * overlay, the character selector and the removal form all sit under contentRoot and are shown or
 * hidden in turn. onCreate injects the services, reads the session token and wires every view,
 * handing AccountActionHandler instances and small listeners the activity itself, which is why
 * views and services are public fields. authorizeAccount asks the backend for the account state;
 * its handlers either call applyState, which chooses between registration and character selection,
 * or bring up the retry form. onResume reloads the token and leaves for the start screen when none
 * is stored.
 */
package com.dalrifen.account;

import android.os.Bundle;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.transition.TransitionManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Collections;

import unnamed.AppServices;
import unnamed.AccountClickListener;
import unnamed.AccountRadioListener;
import unnamed.AccountActivityRunnable;
import unnamed.AppNavigator;
import unnamed.AccountInfo;
import unnamed.CharacterSelectionApi;
import unnamed.ConstantsHolder;
import unnamed.InjectionHost;
import unnamed.DispatchRunnable;
import unnamed.Logger2;
import unnamed.LoggerFactory;
import unnamed.MainThreadScheduler;
import unnamed.PlayerInfoProvider;
import unnamed.ResultObserver;
import unnamed.Single;
import unnamed.SessionStore;
import unnamed.TosCheckListener;

public class AccountManagementActivity extends AppCompatActivity {
    public static final Logger2 LOG = LoggerFactory.getLogger("POCKET.ACC.MGMT");

    public ViewGroup contentRoot;
    public View loader;

    public ViewGroup signUpRetryForm;

    public ViewGroup registrationForm;
    public RadioGroup genderGroup;
    public TextInputEditText nickInput;
    public TextInputLayout nickWrapper;
    public CheckBox tosCheckBox;
    public Button registrationCancel;
    public Button registrationSubmit;

    public ViewGroup tosOverlay;

    public ViewGroup characterSelectorForm;
    public CharacterAdapter characterAdapter;

    public ViewGroup removalForm;
    public EditText removalInput;
    public Button removalCancel;
    public Button removalConfirm;
    /**
     * Holds the removal watcher currently attached to removalInput so a later prompt can detach it
     * before adding its own.
     */
    public TextWatcher confirmationWatcher;

    /**
     * Copied from sessionStore in onCreate and onResume and sent with the authorization request.
     */
    public String sessionToken;

    public BackendAuthenticationService authService;
    public SessionStore sessionStore;
    public CharacterSelectionApi characterService;
    public PlayerInfoProvider playerInfoStore;
    public AppNavigator navigator;

    /**
     * Shows the loader, then sends the stored session token as the cookie field and the
     * device-info string as the vendor field; handler 8 receives the LoginResponse and handler 9
     * any error, both on MainThreadScheduler.get().
     */
    public final void authorizeAccount() {
        loader.setVisibility(View.VISIBLE);

        AppServices application = (AppServices) getApplication();
        final String cookie = application.getDeviceInfo();
        application.onReady();

        Single<LoginResponse> request = authService.authorize(
                sessionToken,
                cookie,
                252,
                Collections.<String>emptySet()
        );
        request.subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE).observeOn(MainThreadScheduler.get()).subscribe(
                new ResultObserver(new AccountActionHandler(this, 8), new AccountActionHandler(this, 9))
        );
    }

    /**
     * The registration cancel button appears only when the account already has characters, and
     * both terms controls appear only while the terms are not accepted.
     */
    public final void applyState(AccountInfo state) {
        registrationCancel.setVisibility(state.characters.isEmpty() ? View.GONE : View.VISIBLE);
        tosCheckBox.setVisibility(state.tosAccepted ? View.GONE : View.VISIBLE);
        tosOverlay.setVisibility(state.tosAccepted ? View.GONE : View.VISIBLE);

        // Changes from here on are animated; the removal form is always hidden, so a finished
        // removal lands on the list or, with zero characters left, on registration.
        TransitionManager.beginDelayedTransition(contentRoot, null);
        loader.setVisibility(View.GONE);
        removalForm.setVisibility(View.GONE);
        if (state.characters.isEmpty()) {
            registrationForm.setVisibility(View.VISIBLE);
        } else {
            characterSelectorForm.setVisibility(View.VISIBLE);
            // The new state is handed on through a runnable posted to the selector form's queue,
            // so it runs after the form has been made visible.
            characterSelectorForm.post(new DispatchRunnable(5, this, state));
        }
    }

    /**
     * Reports a failed backend call with a snackbar anchored on contentRoot, leaving the current
     * form as it is.
     */
    public final void showServerError() {
        Snackbar.make(
                contentRoot,
                R.string.server_communication_error,
                0
        ).show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        InjectionHost application = (InjectionHost) getApplication();
        // sessionStore is read right after, so injection must run before it.
        application.inject(this);

        // Without a stored token the start screen is requested; otherwise the token is kept for
        // later requests.
        if (sessionStore.getToken() == null) {
            ((AppNavigator) getApplication()).navigateToStart(this);
        } else {
            sessionToken = sessionStore.getToken();
        }

        setContentView(R.layout.account_management);

        contentRoot = (ViewGroup) findViewById(R.id.account_management_content);
        // Posting to the root delays the runnable until the view is attached, after onCreate
        // returns.
        contentRoot.post(new AccountActivityRunnable(this, 0));

        loader = findViewById(R.id.loader);
        signUpRetryForm = (ViewGroup) findViewById(R.id.sign_up_retry_form);
        // Each AccountClickListener gets the activity and an index that tells the buttons apart: 3
        // here, 4 and 5 for registration cancel and submit, 0 for logout, 1 for the privacy link,
        // 2 for removal cancel.
        signUpRetryForm.findViewById(R.id.sign_up_retry_button).setOnClickListener(new AccountClickListener(this, 3));

        registrationForm = (ViewGroup) findViewById(R.id.registration_form);
        genderGroup = (RadioGroup) registrationForm.findViewById(R.id.radio_gender);

        nickWrapper = (TextInputLayout) registrationForm.findViewById(R.id.character_nick_wrapper);
        nickInput = (TextInputEditText) registrationForm.findViewById(R.id.character_nick);
        // Each nick edit clears its error and may enable the submit button.
        nickInput.addTextChangedListener(new NickTextWatcher(this));

        genderGroup.setOnCheckedChangeListener(new AccountRadioListener(this));
        tosCheckBox = (CheckBox) registrationForm.findViewById(R.id.tos_accepted);
        // LinkMovementMethod lets links inside the checkbox label be tapped.
        tosCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
        tosCheckBox.setOnCheckedChangeListener(new TosCheckListener(this, 0));
        registrationCancel = (Button) registrationForm.findViewById(R.id.registration_cancel);
        registrationCancel.setOnClickListener(new AccountClickListener(this, 4));
        registrationSubmit = (Button) registrationForm.findViewById(R.id.registration_submit);
        registrationSubmit.setOnClickListener(new AccountClickListener(this, 5));

        tosOverlay = (ViewGroup) findViewById(R.id.tos_required_overlay);

        // A second terms checkbox sits in the overlay that applyState shows while terms are
        // unaccepted, with listener index 1.
        CheckBox tosAccepted2 = (CheckBox) findViewById(R.id.tos_accepted2);
        tosAccepted2.setOnCheckedChangeListener(new TosCheckListener(this, 1));
        tosAccepted2.setMovementMethod(LinkMovementMethod.getInstance());

        characterSelectorForm = (ViewGroup) findViewById(R.id.character_selector_form);

        // Handlers with ids 0, 1 and 2 fill the select, remove and back slots, in the
        // constructor's order.
        characterAdapter = new CharacterAdapter(
                new AccountActionHandler(this, 0),
                new AccountActionHandler(this, 1),
                new AccountActionHandler(this, 2));
        // Stable ids come from CharacterAdapter.getItemId: the character id, or -1 for an empty
        // slot.
        characterAdapter.setHasStableIds(true);

        RecyclerView charactersList = (RecyclerView) characterSelectorForm.findViewById(R.id.available_characters);
        // Tells RecyclerView the list's own size does not change with its contents, so updates
        // skip a full relayout.
        charactersList.setHasFixedSize(true);
        charactersList.setAdapter(characterAdapter);

        characterSelectorForm.findViewById(R.id.account_log_out).setOnClickListener(new AccountClickListener(this, 0));

        findViewById(R.id.privacy_policy_link).setOnClickListener(new AccountClickListener(this, 1));

        removalForm = (ViewGroup) findViewById(R.id.removal_form);
        removalCancel = (Button) removalForm.findViewById(R.id.removal_cancel);
        removalCancel.setOnClickListener(new AccountClickListener(this, 2));
        // removalConfirm gets its click listener only when a removal is prompted, since that
        // listener is bound to one character.
        removalInput = (EditText) removalForm.findViewById(R.id.removal_confirmation_input);
        removalConfirm = (Button) removalForm.findViewById(R.id.removal_confirm);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each resume reloads the token; a null store or a missing token sends the user to the
        // start screen.
        if (sessionStore != null && sessionStore.getToken() != null) {
            sessionToken = sessionStore.getToken();
        } else {
            ((AppNavigator) getApplication()).navigateToStart(this);
        }
    }
}
