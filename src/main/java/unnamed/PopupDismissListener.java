/*
 * Puts the smiley icon back on the emoji button whenever the popup closes.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.PopupWindow;

import com.dalrifen.chat.ChatFragment;
import com.dalrifen.chat.R;

/**
 * The emoji panel closed: its button shows the smiley again (the keyboard icon stands while the
 * panel is open).
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final ChatFragment fragment;
    public final ImageView button;

    public PopupDismissListener(ChatFragment fragment, ImageView button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public void onDismiss() {
        // PopupWindow calls this for every dismissal, however it was started, so the icon is reset
        // on every path.
        button.setImageResource(R.drawable.ic_smiley);
    }
}
