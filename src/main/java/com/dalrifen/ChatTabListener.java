/*
 * Connects ChatFragment events to GameActivity's tabs, session and bottom sheet. Subscribing or
 * unsubscribing a channel adds or removes its tab and its topic on the session. A removed message
 * bumps a badge on that channel's tab unless the tab is selected. A mention expands the chat
 * sheet, and the unread flag toggles the empty-chat prompt. Tabs live in two activity maps,
 * tabsByKey (channel key to tab) and tabInfos (tab to channel), which are kept in step on removal.
 */
package com.dalrifen;

import android.view.View;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.dalrifen.chat.ChatFragment;

import java.util.Map;
import java.util.Objects;

import unnamed.ChatChannel;

class ChatTabListener implements ChatFragment.ChatFragmentListener {
    public final GameActivity activity;

    public ChatTabListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChannelSubscribed(ChatChannel channel) {
        activity.addTab(channel, 1);
        // The topic path is built from the channel key in the same form as in
        // onChannelUnsubscribed, so the two must stay in sync.
        activity.sessionHolder.subscribe("/topic/chat/channel/" + channel.key);
    }

    @Override
    public void onChannelUnsubscribed(ChatChannel channel) {
        // Removing from tabsByKey first means a repeated unsubscribe finds no tab and skips the
        // layout change, though the topic unsubscribe below still runs.
        TabLayout.Tab tab = (TabLayout.Tab) activity.tabsByKey.remove(channel.key);
        if (tab != null) {
            // Removing the selected tab selects its left neighbour, or the new first tab when
            // position 0 was removed, or nothing when no tabs remain; a tab of another layout
            // throws IllegalArgumentException.
            activity.chatTabs.removeTab(tab);
            activity.tabInfos.remove(tab);
        }
        activity.sessionHolder.unsubscribe("/topic/chat/channel/" + channel.key);
    }

    @Override
    public void onMessageRemoved(long channelKey) {
        // Tabs are looked up by their channel's id; channels without a tab are ignored.
        TabLayout.Tab tab = null;
        // Scans every tab with no early exit, so if two channels share an id, the last match in
        // iteration order wins.
        for (Object entry : activity.tabInfos.entrySet()) {
            Map.Entry tabInfo = (Map.Entry) entry;
            if (Objects.equals(((ChatChannel) tabInfo.getValue()).id, channelKey)) {
                tab = (TabLayout.Tab) tabInfo.getKey();
            }
        }
        if (tab != null) {
            TabLayout layout = activity.chatTabs;
            int selected = layout.getSelectedTabPosition();
            // The selected tab is skipped. With no selection, getSelectedTabPosition gives -1 and
            // getTabAt(-1) gives null, so any found tab is badged.
            if (tab != layout.getTabAt(selected)) {
                BadgeDrawable badge = tab.getBadge();
                if (badge == null) {
                    // Built from the theme's badge style
                    badge = tab.getOrCreateBadge();
                    badge.setBackgroundColor(activity.getResources().getColor(R.color.colorAccent));
                    // Both branches raise the count by one; only a newly created badge also gets
                    // the accent background.
                    badge.setNumber(badge.getNumber() + 1);
                } else {
                    badge.setNumber(badge.getNumber() + 1);
                }
            }
        }
    }

    @Override
    public void onMentionAdded() {
        BottomSheetBehavior behavior = activity.chatBottomSheet;
        // A mention opens the sheet from any other state, such as collapsed or dragging.
        if (behavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public void setUnreadIndicator(boolean flag) {
        activity.overlayActive = flag;
        // Setting the flag hides the prompt. Clearing it shows the prompt again only while the
        // sheet is not expanded; otherwise the prompt is left as it was.
        if (flag) {
            activity.chatEmptyPrompt.setVisibility(View.GONE);
        } else if (activity.chatBottomSheet.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            // Reset chat overlay
            activity.chatEmptyPrompt.setAlpha(1);
            activity.chatEmptyPrompt.setVisibility(View.VISIBLE);
        }
    }
}
