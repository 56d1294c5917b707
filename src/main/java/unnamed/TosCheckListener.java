/*
 * One listener class serves both terms boxes, and the kind picks the branch. Kind 0 recomputes the
 * submit button's state on every change; any other kind acts only when the box becomes checked.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import com.dalrifen.account.AccountManagementActivity;

/**
 * The terms check boxes; kind 0 (the registration form's) enables registration once a gender is
 * picked and the terms are accepted; kind 1 (the overlay's) takes the overlay away once ticked.
 */
public final class TosCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final AccountManagementActivity activity;
    public final int kind;

    public TosCheckListener(AccountManagementActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (kind == 0) {
            // getCheckedRadioButtonId gives View.NO_ID while no gender is picked, so a ticked box
            // alone leaves submit disabled. Unticking disables it again.
            activity.registrationSubmit.setEnabled(checked
                    && activity.genderGroup.getCheckedRadioButtonId() != View.NO_ID);
        } else if (checked) {
            // Runs synchronously on the calling thread; unticking does nothing in this branch.
            new AccountActivityRunnable(activity, 1).run();
        }
    }
}
