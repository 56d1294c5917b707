/*
 * Keeps the chat log scrolled to the newest messages as the adapter changes. On a full data change
 * it always scrolls. On inserts it follows only when the user is already near the bottom.
 */
package com.dalrifen.chat;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class ChatScrollObserver extends RecyclerView.AdapterDataObserver {

    public final ChatFragment fragment;
    public final LinearLayoutManager layoutManager;

    public ChatScrollObserver(ChatFragment fragment, LinearLayoutManager chatLayoutManager) {
        this.fragment = fragment;
        this.layoutManager = chatLayoutManager;
    }

    @Override
    public final void onChanged() {
        // With zero or one item there is nothing to scroll through.
        if (fragment.chatAdapter.getItemCount() <= 1) {
            return;
        }
        fragment.chatLog.smoothScrollToPosition(fragment.chatAdapter.getItemCount());
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        if (fragment.chatAdapter.getItemCount() <= 1) {
            return;
        }
        int lastItemPos = layoutManager.findLastVisibleItemPosition();
        // Example: for an insert at position 20, a last visible position of 16 is below 17, so the
        // view stays put. A position of 17 or more scrolls to 20 plus the inserted count.
        if (lastItemPos < (positionStart - 3)) {
            return;
        }
        fragment.chatLog.smoothScrollToPosition(positionStart + itemCount);
    }
}
