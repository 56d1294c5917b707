/*
 * Sends the chat message on the send action or on Enter, and consumes both.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dalrifen.chat.ChatFragment;

/**
 * Sends the typed chat message from the keyboard's send action or the Enter key.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final ChatFragment fragment;

    public EditorActionListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
        // Other IME actions and other keys return false, so the default handling still runs.
        if (actionId != EditorInfo.IME_ACTION_SEND && !enter) {
            return false;
        }
        // A hardware Enter delivers both a down and an up event. Sending only on the down event,
        // or when there is no event as with the IME send action, avoids two sends, while returning
        // true consumes both events.
        if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
            fragment.sendMessage();
        }
        return true;
    }
}
