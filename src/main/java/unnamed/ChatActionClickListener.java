/*
 * One listener per action button of a swiped chat row; the action index fixed at construction
 * picks which ChatActionListener method receives the payload, then the row's swipe layout is
 * closed.
 */
package unnamed;

import android.view.View;

/**
 * A swiped chat row's action buttons: 0 time out the author, 1 delete, 2 report the message, 3 copy
 * the shown text. The row closes again once an action is chosen.
 */
public final class ChatActionClickListener implements View.OnClickListener {
    public final ChatAdapter adapter;
    public final ChatAdapter.ChatViewHolder holder;
    /**
     * A ChatMessage for actions 0 to 2, the text String for action 3; a mismatched pairing fails
     * the cast in onClick with ClassCastException.
     */
    public final Object payload;
    public final int action;

    public ChatActionClickListener(ChatAdapter adapter, ChatAdapter.ChatViewHolder holder, Object payload, int action) {
        this.adapter = adapter;
        this.holder = holder;
        this.payload = payload;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Read from the adapter at click time, so a listener set after binding is the one called.
        ChatAdapter.ChatActionListener listener = adapter.actionListener;
        switch (action) {
            case 0:
                listener.onMessageTimedOut((ChatMessage) payload);
                break;
            case 1:
                listener.onMessageDeleteRequested((ChatMessage) payload);
                break;
            case 2:
                listener.onMessageReported((ChatMessage) payload);
                break;
            // Any action above 2 counts as copy.
            default:
                listener.onMessageCopied((String) payload);
        }
        // Closing happens after the callback, for every action.
        holder.swipeLayout.close(true);
    }
}
