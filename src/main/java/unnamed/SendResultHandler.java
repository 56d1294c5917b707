/*
 * Built for each send, holding the text cleared from the input and the kind of result it handles.
 */
package unnamed;

import android.text.Editable;

import com.dalrifen.chat.ChatFragment;

/**
 * Result of sending a chat message (kind 0 success, 1 error). A sent message comes back through
 * the chat events, so success has nothing to do; on an error the text, cleared before the
 * request, is put back into an input still empty, so nothing typed is lost.
 */
public final class SendResultHandler implements PurchaseListener2 {
    public final ChatFragment fragment;
    public final Editable text;
    public final int kind;

    public SendResultHandler(ChatFragment fragment, Editable text, int kind) {
        this.fragment = fragment;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        // A successful send needs no work here.
        if (kind == 0) {
            return;
        }
        // For kind 1 the value is the Throwable that failed the send.
        ChatFragment.LOG.logException("Couldn't send chat message", (Throwable) value);
        // Only an empty input is refilled, so anything typed since the send is kept; the cursor is
        // then moved to the end.
        if (fragment.chatInput.length() == 0) {
            fragment.chatInput.setText(text);
            fragment.chatInput.setSelection(text.length());
        }
    }
}
