/*
 * Shows the chat rules dialog each time the chat input gains focus, until the player confirms it.
 * The confirmation is stored under "ack" in the given preferences.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dalrifen.chat.ChatFragment;
import com.dalrifen.chat.R;

/**
 * The first time the chat input gets the focus, the chat's rules are shown; once the player
 * confirms them, "ack" is kept in the "chat_warn" preferences and they are not shown again.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final ChatFragment fragment;
    public final SharedPreferences preferences;

    public FocusChangeListener(ChatFragment fragment, SharedPreferences preferences) {
        this.fragment = fragment;
        this.preferences = preferences;
    }

    @Override
    public void onFocusChange(final View view, boolean hasFocus) {
        // Losing focus never shows anything, and a stored acknowledgement ends the check for good.
        if (!hasFocus || preferences.getBoolean("ack", false)) {
            return;
        }
        // Each focus gain without a stored ack builds a new dialog, so closing it without
        // confirming means it appears again on the next focus.
        new AlertDialog.Builder(view.getContext())
                .setTitle(R.string.chat_warn_title)
                .setMessage(R.string.chat_warn_text)
                .setPositiveButton(R.string.chat_warn_ack, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        // apply writes in the background; removing the listener on the next line
                        // keeps this view from asking again even before the write lands.
                        preferences.edit().putBoolean("ack", true).apply();
                        view.setOnFocusChangeListener(null);
                    }
                })
                .show();
    }
}
