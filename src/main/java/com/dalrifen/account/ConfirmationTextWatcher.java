/*
 * Enables the removal confirm button only while removalInput, trimmed and lowercased, equals
 * expectedNick, which the caller lowercased already; " ARIA " matches "aria", while "ari" does
 * not.
 */
package com.dalrifen.account;

import unnamed.SimpleTextWatcher;

class ConfirmationTextWatcher extends SimpleTextWatcher {
    public final AccountManagementActivity activity;
    public final String expectedNick;

    public ConfirmationTextWatcher(AccountManagementActivity activity, String expectedNick) {
        this.activity = activity;
        this.expectedNick = expectedNick;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String value = activity.removalInput.getText().toString();
        value = value.trim();
        value = value.toLowerCase();
        activity.removalConfirm.setEnabled(value.equals(this.expectedNick));
    }
}
