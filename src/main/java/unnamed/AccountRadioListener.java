/*
 * Keeps the registration submit button in step with a radio group, re-checking on every selection
 * change whether the form may be submitted.
 */
package unnamed;

import android.view.View;
import android.widget.RadioGroup;

import com.dalrifen.account.AccountManagementActivity;

public final class AccountRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final AccountManagementActivity activity;

    public AccountRadioListener(AccountManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // RadioGroup passes -1 when the selection is cleared. So a checked option with a visible
        // but unticked terms box still leaves submit disabled, while a hidden terms box counts as
        // accepted.
        activity.registrationSubmit.setEnabled(checkedId != -1
                && (activity.tosCheckBox.getVisibility() == View.GONE
                || activity.tosCheckBox.isChecked()));
    }
}
