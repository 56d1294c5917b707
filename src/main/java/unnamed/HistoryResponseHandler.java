/*
 * Success callback of the chat history request; it passes the loaded message list to the chat
 * adapter's setMessages.
 */
package unnamed;

import com.dalrifen.chat.ChatFragment;

/**
 * Hands the loaded chat history to the chat log; the adapter keeps the newest messages of all
 * channels and shows those of the open one.
 */
public final class HistoryResponseHandler implements PurchaseListener2 {
    public final ChatFragment fragment;

    public HistoryResponseHandler(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object value) {
        fragment.chatAdapter.setMessages(((HistoryResponse) value).messages);
    }
}
