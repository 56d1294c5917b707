/*
 * Enables the timeout submit button when any duration is checked. TimeoutAction starts the button
 * disabled, so a selection is needed before submitting.
 */
package com.dalrifen.chat;

import android.widget.Button;
import android.widget.RadioGroup;

public final class RadioEnableListener implements RadioGroup.OnCheckedChangeListener {
    public final Button button;

    public RadioEnableListener(final Button button) {
        this.button = button;
    }

    @Override
    public final void onCheckedChanged(final RadioGroup radioGroup, final int n) {
        final int timeoutAction = TimeoutAction.TIMEOUT_ACTION;
        this.button.setEnabled(true);
    }
}
