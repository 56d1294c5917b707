/*
 * One listener class serves several account-screen buttons, each built with a kind number that
 * onClick switches on. Kinds 2 and 4 go back to the character selector with an animated layout
 * change, and kind 3 retries authorization. Kind 0 signs out through the provider registry. Kind 5
 * disables the registration form and sends the nick, the chosen gender and the session token. Any
 * other kind does nothing.
 */
package unnamed;

import android.view.View;

import androidx.transition.TransitionManager;

import com.dalrifen.account.AccountActionHandler;
import com.dalrifen.account.AccountManagementActivity;

/**
 * The account screen's buttons; kind 0: log out, 2: cancel a removal, 3: ask the server again,
 * 4: cancel a new character, 5: create the character.
 */
public final class AccountClickListener implements View.OnClickListener {
    public final AccountManagementActivity activity;
    public final int kind;

    public AccountClickListener(AccountManagementActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // The handler's onComplete clears the session and routes away, whatever the outcome.
                ProviderRegistry.getInstance().signOut(activity)
                        .addOnCompleteListener(new AccountActionHandler(activity, 7));
                return;
            case 2:
            case 4:
                // The delayed transition must begin before the visibility changes so that they are
                // animated; a null transition means the default one.
                TransitionManager.beginDelayedTransition(activity.contentRoot, null);
                activity.removalForm.setVisibility(View.GONE);
                activity.registrationForm.setVisibility(View.GONE);
                activity.characterSelectorForm.setVisibility(View.VISIBLE);
                return;
            case 3:
                activity.signUpRetryForm.setVisibility(View.GONE);
                activity.authorizeAccount();
                return;
            case 5: {
                // The inputs are disabled before sending, so the form can't be submitted again
                // while the request runs; handler kind 5 receives success and kind 6 failure.
                activity.nickInput.setEnabled(false);
                activity.registrationSubmit.setEnabled(false);
                activity.registrationCancel.setEnabled(false);
                // Only the female button gives FEMALE; any other checked id, or none at all (-1),
                // gives MALE.
                Gender gender = activity.genderGroup.getCheckedRadioButtonId() == com.dalrifen.R.id.gender_female
                        ? Gender.FEMALE : Gender.MALE;
                RegistrationRequest request = new RegistrationRequest(activity.sessionToken,
                        activity.nickInput.getText().toString(), gender);
                activity.characterService.sendRegistrationRequest(request)
                        .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                        .observeOn(MainThreadScheduler.get())
                        .subscribe(new ResultObserver(new AccountActionHandler(activity, 5),
                                new AccountActionHandler(activity, 6)));
                return;
            }
            default:
                // Kind 1, the privacy policy link, has no address in the code.
                return;
        }
    }
}
