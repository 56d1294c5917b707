/*
 * Long-press handler for chat text views: finds PlayerClickSpan spans in the view's text and
 * reports the first span's player to the listener.
 */
package unnamed;

import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

/**
 * A long press on a chat message opens the menu of the message's first named player (its author),
 * at the message; a message that names no player keeps the press.
 */
public final class ChatMessageLongClickListener implements View.OnLongClickListener {
    public final ChatAdapter.ChatActionListener listener;

    public ChatMessageLongClickListener(ChatAdapter.ChatActionListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onLongClick(View view) {
        CharSequence text = ((TextView) view).getText();
        // Plain text carries no spans; returning false leaves the press to other handlers.
        if (!(text instanceof Spanned)) {
            return false;
        }
        PlayerClickSpan[] players = ((Spanned) text).getSpans(0, text.length(), PlayerClickSpan.class);
        // A message with no player span also leaves the press unconsumed.
        if (players.length == 0) {
            return false;
        }
        // The first span in text order is taken, and the location passed is a fixed zero pair.
        listener.onMessageLongPressed(view, players[0].player, new int[] {0, 0});
        return true;
    }
}
