package unnamed;

import com.dalrifen.chat.ChatFragment;

import java.util.TreeSet;

public final class OnlineUsersListener implements ResultListener {
    public final ChatFragment chatFragment;

    public OnlineUsersListener(ChatFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public final void onResult(Object object) {
        final ChannelUsersMessage message = (ChannelUsersMessage) object;

        ChatAdapter chatAdapter = chatFragment.chatAdapter;
        TreeSet set = chatAdapter.sortedMessages;
        // Clearing first makes the result replace the previous entries instead of merging with
        // them.
        set.clear();
        set.addAll(message.entries);
        chatAdapter.messages = chatAdapter.filterMessages(set);
        chatAdapter.notifyDataSetChanged();

        ChatFragment.Listener listener = chatFragment.listener;
        if (listener != null) {
            // The indicator is shown whenever the result holds at least one entry.
            listener.setUnreadIndicator(!message.entries.isEmpty());
        }
    }
}
