/*
 * After each nick edit the field's error is cleared, and the submit button is enabled once a
 * gender is checked and the terms checkbox is either checked or hidden because applyState found
 * the terms accepted.
 */
package com.dalrifen.account;

import android.text.Editable;
import android.view.View;

import unnamed.SimpleTextWatcher;

class NickTextWatcher extends SimpleTextWatcher {
    public final AccountManagementActivity activity;

    public NickTextWatcher(AccountManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.nickWrapper.setErrorEnabled(false);

        if (
                activity.genderGroup.getCheckedRadioButtonId() != View.NO_ID
                        && (activity.tosCheckBox.getVisibility() == View.GONE
                        || activity.tosCheckBox.isChecked())
                ) {
            activity.registrationSubmit.setEnabled(true);
        }
    }
}
