/*
 * Runs one of two actions on an AccountManagementActivity, picked by the int given at
 * construction: kind 0 starts account authorization, and any other value hides the terms overlay.
 */
package unnamed;

import androidx.transition.TransitionManager;

import com.dalrifen.account.AccountManagementActivity;

public final class AccountActivityRunnable implements Runnable {
    public final int kind;
    public final AccountManagementActivity activity;

    public AccountActivityRunnable(AccountManagementActivity activity, int i) {
        kind = i;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = kind;
        AccountManagementActivity accountManagementActivity = activity;
        switch (i) {
            case 0:
                Logger2 logger2 = AccountManagementActivity.LOG;
                accountManagementActivity.authorizeAccount();
                return;
            default:
                // This is started before the visibility change so the layout from before the
                // change is captured and the hide is animated. Passing null asks for the default
                // transition.
                TransitionManager.beginDelayedTransition(accountManagementActivity.contentRoot, null);
                accountManagementActivity.tosOverlay.setVisibility(8);
                return;
        }
    }
}
