/*
 * Receives a history response, rebuilds the chat adapter's message list from it and updates the
 * fragment's unread indicator.
 */
package unnamed;

import com.dalrifen.chat.ChatFragment;

import java.util.TreeSet;

public final class OnlineUsersListener implements PurchaseListener2 {
    public final ChatFragment chatFragment;

    public OnlineUsersListener(ChatFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public final void accept(Object object) {
        final HistoryResponse message = (HistoryResponse) object;

        ChatAdapter chatAdapter = chatFragment.chatAdapter;
        TreeSet set = chatAdapter.sortedMessages;
        // Clearing first makes the new history replace the old one rather than merge with it; the
        // TreeSet also drops entries that compare as equal before filtering.
        set.clear();
        set.addAll(message.messages);
        chatAdapter.messages = chatAdapter.filterMessages(set);
        chatAdapter.notifyDataSetChanged();

        ChatFragment.ChatFragmentListener listener = chatFragment.listener;
        if (listener != null) {
            listener.setUnreadIndicator(!message.messages.isEmpty());
        }
    }
}
