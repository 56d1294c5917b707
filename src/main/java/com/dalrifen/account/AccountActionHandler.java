/*
 * Acts as one callback object whose role is set by callbackId: ids 0, 1 and 2 serve the character
 * list as its select, remove and back listeners, while other ids handle asynchronous results in
 * accept, each casting its argument to the response or Throwable type for that case. All instances
 * share AccountManagementActivity's public views, stores and services, and they drive the screen
 * by switching which form is visible. A request made here pairs two new instances, one for the
 * response and one for the error. The chosen branch stores the session and hands off through
 * AuthListener, returns to the start screen, or re-enables controls for another try. onComplete
 * always clears the session and opens the start screen.
 */
package com.dalrifen.account;

import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.dalrifen.character.PlayerInfo;

import androidx.transition.TransitionManager;

import unnamed.AppServices;
import unnamed.ActionClickListener;
import unnamed.AuthListener;
import unnamed.CharacterInfo;
import unnamed.ConstantsHolder;
import unnamed.Logger2;
import unnamed.CharacterSelection;
import unnamed.MainThreadScheduler;
import unnamed.PurchaseListener2;
import unnamed.RegistrationResponse;
import unnamed.RemovalResponse;
import unnamed.ResultObserver;
import unnamed.Single;

public final class AccountActionHandler implements CharacterAdapter.CharacterSelectListener, CharacterAdapter.CharacterRemoveListener, CharacterAdapter.BackListener, PurchaseListener2, OnCompleteListener {
    /**
     * Chooses the branch taken in accept: 3 and 4 for selection, 5 and 6 for registration, 8 and 9
     * for authorization, 10 for removal, and any other value the removal-failure default.
     */
    public final int callbackId;
    public final AccountManagementActivity activity;

    public AccountActionHandler(AccountManagementActivity activity, int callbackId) {
        this.callbackId = callbackId;
        this.activity = activity;
    }

    /**
     * Swaps the character selector back for the registration form, animated by a delayed
     * transition on the shared content root.
     */
    @Override
    public void onBackRequested() {
        TransitionManager.beginDelayedTransition(activity.contentRoot, null);
        activity.registrationForm.setVisibility(View.VISIBLE);
        activity.characterSelectorForm.setVisibility(View.GONE);
    }

    @Override
    public void onCharacterRemoveRequested(CharacterInfo character) {
        Logger2 LOG = AccountManagementActivity.LOG;
        AccountManagementActivity activity = this.activity;

        LOG.logDebug("Prompting character removal confirmation");

        if (activity.confirmationWatcher != null) {
            // Cancel watcher for deleting the other character
            activity.removalInput.removeTextChangedListener(activity.confirmationWatcher);
        }

        // Lowercased here because ConfirmationTextWatcher trims and lowercases the typed text
        // before comparing; for nick "Aria" the user may type " ARIA " and still match.
        String confirmation = character.nick.toLowerCase();
        activity.confirmationWatcher = new ConfirmationTextWatcher(activity, confirmation);

        // The old watcher is already detached and the new one is not yet attached, so clearing the
        // field triggers no comparison; the confirm button is disabled explicitly below instead.
        activity.removalInput.setText("");
        activity.removalInput.addTextChangedListener(activity.confirmationWatcher);
        activity.removalInput.setEnabled(true);

        activity.removalCancel.setEnabled(true);

        // Binds the confirm button to this character, replacing any listener left from an earlier
        // removal prompt.
        activity.removalConfirm.setOnClickListener(new ActionClickListener(1, activity, character));
        activity.removalConfirm.setEnabled(false);

        TransitionManager.beginDelayedTransition(activity.contentRoot, null);
        activity.removalForm.setVisibility(View.VISIBLE);
        activity.characterSelectorForm.setVisibility(View.GONE);
    }

    @Override
    public void onCharacterSelected(CharacterInfo character) {
        Logger2 LOG = AccountManagementActivity.LOG;
        final AccountManagementActivity activity = this.activity;

        Integer id = character.id;
        LOG.logTagged(id, "Selecting character {}");

        // The device-info string is read before onReady is called and goes into selectCharacter
        // after the session token and character id.
        AppServices application = (AppServices) activity.getApplication();
        final String cookie = application.getDeviceInfo();
        application.onReady();

        Single request = activity.characterService.selectCharacter(
                activity.sessionToken,
                character.id,
                cookie,
                252
        );
        // Results are observed on MainThreadScheduler.get(), and accept changes views, so that
        // scheduler must be the UI thread; handler 3 takes the CharacterSelection and handler 4
        // the Throwable.
        request.subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE).observeOn(MainThreadScheduler.get()).subscribe(
                new ResultObserver(new AccountActionHandler(activity, 3), new AccountActionHandler(activity, 4))
        );
    }

    @Override
    public void accept(Object result) {
        AccountManagementActivity activity;
        switch (this.callbackId) {
            case 3: {
                // Character selection response
                final CharacterSelection response3 = (CharacterSelection) result;
                activity = this.activity;

                // Checks run in order: an unauthorized reply drops the stored session and returns
                // to start, a reauthorization request re-runs authorizeAccount (which shows the
                // loader and answers through ids 8 and 9), and only otherwise is the reply a
                // success.
                if (response3.unauthorized) {
                    activity.sessionStore.clear();
                    activity.navigator.navigateToStart(activity);
                } else if (response3.reauthorizationRequired) {
                    activity.authorizeAccount();
                } else {
                    PlayerInfo playerInfo2 = response3.playerInfo;
                    String sessionToken2 = response3.sessionToken;
                    // Player info and the character session are stored before onAuthenticated is
                    // called, so both are in place when the application takes over.
                    activity.playerInfoStore.update(playerInfo2);
                    activity.sessionStore.setCharacterSession(playerInfo2.playerId, sessionToken2);
                    // Proceed to main menu
                    ((AuthListener) activity.getApplication()).onAuthenticated(activity);
                }
                return;
            }
            case 4: {
                // Character selection failure
                final Throwable result2 = (Throwable) result;
                activity = this.activity;

                AccountManagementActivity.LOG.logException("Couldn't select character", result2);
                activity.showServerError();
                return;
            }
            case 5: {
                // Registration response
                final RegistrationResponse response4 = (RegistrationResponse) result;
                activity = this.activity;

                if (response4.success) {
                    AccountManagementActivity.LOG.logDebug("Received SUCCESS registration response.");
                    PlayerInfo playerInfo = response4.playerInfo;
                    String sessionToken = response4.sessionToken;
                    activity.playerInfoStore.update(playerInfo);
                    activity.sessionStore.setCharacterSession(playerInfo.playerId, sessionToken);
                    // Proceed to main menu
                    ((AuthListener) activity.getApplication()).onAuthenticated(activity);
                } else {
                    AccountManagementActivity.LOG.logDebug("Received FAILURE registration response.");
                    String str2 = response4.error;
                    // A null or empty error message is treated as a lost session: the stored
                    // session is cleared and the start screen opened.
                    if (str2 == null || str2.isEmpty()) {
                        activity.sessionStore.clear();
                        activity.navigator.navigateToStart(activity);
                    }
                    // The error text appears under the nick field, and the nick input and both
                    // registration buttons are re-enabled so the user can edit and resubmit.
                    activity.nickWrapper.setError(response4.error);
                    activity.nickInput.setEnabled(true);
                    activity.registrationSubmit.setEnabled(true);
                    activity.registrationCancel.setEnabled(true);
                }
                return;
            }
            case 6: {
                // Registration failure
                final Throwable result2 = (Throwable) result;
                activity = this.activity;

                // A failed request keeps the user on the registration form: the same three
                // controls are re-enabled and a snackbar reports the error.
                AccountManagementActivity.LOG.logException("handleRegistrationError", result2);
                activity.nickInput.setEnabled(true);
                activity.registrationSubmit.setEnabled(true);
                activity.registrationCancel.setEnabled(true);
                activity.showServerError();
                return;
            }
            case 8: {
                // Backend authorization response
                final LoginResponse response2 = (LoginResponse) result;
                activity = this.activity;

                // On success applyState chooses registration or the character selector from the
                // account info; any failure ends the session.
                if (response2.success) {
                    activity.applyState(response2.accountInfo);
                } else {
                    response2.error.ordinal();
                    activity.sessionStore.clear();
                    activity.navigator.navigateToStart(activity);
                }
                return;
            }
            case 9: {
                // Backend authorization failure
                final Throwable result2 = (Throwable) result;
                activity = this.activity;

                AccountManagementActivity.LOG.logException("Could not authorize user to access backend", result2);
                // Begun before the visibility changes so the swap below is animated.
                TransitionManager.beginDelayedTransition(activity.contentRoot, null);
                // The loader gives way to the retry form.
                activity.loader.setVisibility(View.GONE);
                activity.signUpRetryForm.setVisibility(View.VISIBLE);
                return;
            }
            case 10: {
                // Character removal response
                final RemovalResponse response2 = (RemovalResponse) result;
                activity = this.activity;

                // Unauthorized is checked first; on success applyState hides the removal form and
                // shows the selector or, when no characters remain, the registration form;
                // otherwise the three removal controls are re-enabled so the user can confirm
                // again.
                if (response2.unauthorized) {
                    activity.sessionStore.clear();
                    activity.navigator.navigateToStart(activity);
                } else if (response2.success) {
                    activity.applyState(response2.state);
                } else {
                    activity.showServerError();
                    activity.removalInput.setEnabled(true);
                    activity.removalCancel.setEnabled(true);
                    activity.removalConfirm.setEnabled(true);
                }
                return;
            }
            // Reached by any id without its own case; it casts the argument to Throwable, so it
            // serves only as an error handler.
            default: {
                // Character removal failure
                final Throwable result2 = (Throwable) result;
                activity = this.activity;

                AccountManagementActivity.LOG.logException("Couldn't remove character", result2);
                activity.showServerError();
                activity.removalInput.setEnabled(true);
                activity.removalCancel.setEnabled(true);
                activity.removalConfirm.setEnabled(true);
                return;
            }
        }
    }

    /**
     * Whatever the task's outcome, the stored session is cleared and the start screen opened.
     */
    @Override
    public void onComplete(Task task) {
        activity.sessionStore.clear();
        activity.navigator.navigateToStart(activity);
    }
}
