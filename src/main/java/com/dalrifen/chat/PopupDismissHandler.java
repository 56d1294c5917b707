package com.dalrifen.chat;

import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.view.menu.MenuBuilder;

import unnamed.ChatMessage;
import unnamed.ChatPopup;
import unnamed.Logger2;
import unnamed.PlayerSummary;
import unnamed.TaskRunnable;

/**
 * Has three roles, chosen by the caller: an emoji popup show listener (fragment, icon), a report
 * success action (ReportAction, message) or the chat player menu's listener (fragment, player).
 */
public final class PopupDismissHandler implements TaskRunnable, ChatPopup.OnShowListener, MenuBuilder.Callback {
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

    /** The player menu: mention the player in the input, or copy their name. */
    @Override
    public final boolean onMenuItemSelected(final MenuBuilder menu, final MenuItem item) {
        final ChatFragment chatFragment = (ChatFragment) receiver;
        final PlayerSummary player = (PlayerSummary) owner;
        if (item.getItemId() == R.id.chat_menu_mention) {
            chatFragment.onUserMentioned(player.name);
            return true;
        }
        if (item.getItemId() == R.id.chat_menu_copy_name) {
            chatFragment.onMessageCopied(player.name);
            return true;
        }
        return false;
    }

    @Override
    public final void onMenuModeChange(final MenuBuilder menu) {
    }
}
