package com.dalrifen.chat;

import android.widget.ImageView;

import unnamed.ChatMessage;
import unnamed.ChatPopup;
import unnamed.Logger2;
import unnamed.TaskRunnable;

/**
 * Has two roles, chosen by the caller: an emoji popup show listener (fragment, icon) or a report
 * success action (ReportAction, message).
 */
public final class PopupDismissHandler implements TaskRunnable, ChatPopup.OnShowListener {
    public final Object receiver;
    public final Object owner;

    public PopupDismissHandler(final Object receiver, final Object owner) {
        this.receiver = receiver;
        this.owner = owner;
    }

    @Override
    public final void onShow() {
        final ChatFragment chatFragment = (ChatFragment) receiver;
        // The icon switches to a keyboard while the emoji popup is open.
        final ImageView imageView = (ImageView) owner;
        final Logger2 log = ChatFragment.LOG;
        chatFragment.getClass();
        imageView.setImageResource(R.drawable.ic_keyboard);
    }

    @Override
    public final void run() {
        // The receiver and owner casts only hold for the ReportAction path; other pairs throw
        // ClassCastException.
        final ReportAction reportAction = (ReportAction) receiver;
        final ChatMessage chatMessage = (ChatMessage) owner;
        reportAction.fragment.chatAdapter.markMessageDeleted(chatMessage.id);
    }
}
