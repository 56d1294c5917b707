package com.dalrifen;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.dalrifen.chat.ChatFragment;

import java.util.ArrayList;

import unnamed.ChatChannel;
import unnamed.CounterBadge;
import unnamed.EdgeTreatments;
import unnamed.MaterialStyleable;
import unnamed.TextPaintHolder;
import unnamed.ThemeAttributes;

/**
 * Keeps the chat tab strip and the session's topic subscriptions in step with the channels the
 * chat fragment joins and leaves.
 */
class ChatTabListener implements ChatFragment.ChatFragmentListener {
    public final GameActivity activity;

    public ChatTabListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChannelSubscribed(ChatChannel channel) {
        activity.showChannelTab(channel, 1);
        // Topic path is built from the channel key; unsubscribe must build the same string or the
        // subscription stays open.
        activity.sessionHolder.subscribe("/topic/chat/channel/" + channel.key);
    }

    @Override
    public void onChannelUnsubscribed(ChatChannel channel) {
        // Removing from tabsByKey first means a second unsubscribe for the same key finds no tab
        // and only repeats the topic unsubscribe.
        TabLayout.Tab tab = activity.tabsByKey.remove(channel.key);
        if (tab != null) {
            TabLayout layout = activity.chatTabs;
            if (tab.parent != layout) {
                throw new IllegalArgumentException("Tab does not belong to this TabLayout.");
            }
            int position = tab.position;
            // Selected position is read before removal, because the positions of later tabs shift
            // once the tab is gone.
            int selectedPosition = layout.selectedTab != null ? layout.selectedTab.position : 0;
            layout.removeTabViewAt(position);
            ArrayList<TabLayout.Tab> tabs = layout.tabs;
            TabLayout.Tab removed = tabs.remove(position);
            if (removed != null) {
                // Reset the tab before handing it back to the pool
                removed.parent = null;
                removed.view = null;
                removed.a = null;
                removed.b = null;
                removed.c = null;
                removed.position = -1;
                removed.e = null;
                TabLayout.tabPool.release(removed);
            }
            int size = tabs.size();
            // Tabs after the removed one move down by one; e.g. removing position 2 of 5 renumbers
            // the old 3 and 4 to 2 and 3.
            for (int i = position; i < size; i++) {
                tabs.get(i).position = i;
            }
            // Removing the selected tab selects its left neighbour, or the new first tab when
            // position 0 was removed, or nothing when no tabs remain.
            if (selectedPosition == position) {
                layout.selectTab(!tabs.isEmpty() ? tabs.get(Math.max(0, position - 1)) : null, true);
            }
            activity.tabInfos.remove(tab);
        }
        activity.sessionHolder.unsubscribe("/topic/chat/channel/" + channel.key);
    }

    @Override
    public void onMessageRemoved(long channelKey) {
        // Channel keys without a tab are ignored.
        TabLayout.Tab tab = activity.tabsByKey.get(channelKey);
        if (tab != null) {
            TabLayout layout = activity.chatTabs;
            int selected = layout.selectedTab != null ? layout.selectedTab.position : -1;
            // The counter only grows on tabs that are not currently selected; with nothing
            // selected, getTabAt(-1) is used for the comparison.
            if (tab != layout.getTabAt(selected)) {
                CounterBadge badge = tab.view.badgeDrawable;
                if (badge == null) {
                    // Build the badge from the theme's badge style
                    Context context = tab.view.getContext();
                    int themeAttr = CounterBadge.DEFAULT_THEME_ATTR;
                    int style = CounterBadge.DEFAULT_STYLE;
                    CounterBadge created = new CounterBadge(context);
                    TypedArray array = ThemeAttributes.obtainStyledAttributes(
                            context, null, MaterialStyleable.Badge, themeAttr, style);
                    created.setMaxCharacterCount(array.getInt(MaterialStyleable.Badge_maxCharacterCount, 4));
                    int numberIndex = MaterialStyleable.Badge_number;
                    if (array.hasValue(numberIndex)) {
                        created.setNumber(array.getInt(numberIndex, 0));
                    }
                    created.setBackgroundColor(EdgeTreatments.getColorStateList(
                            context, array, MaterialStyleable.Badge_backgroundColor).getDefaultColor());
                    int textColorIndex = MaterialStyleable.Badge_badgeTextColor;
                    if (array.hasValue(textColorIndex)) {
                        int textColor = EdgeTreatments.getColorStateList(context, array, textColorIndex)
                                .getDefaultColor();
                        created.savedState.badgeTextColor = textColor;
                        TextPaintHolder textHelper = created.textDrawableHelper;
                        if (textHelper.textPaint.getColor() != textColor) {
                            textHelper.textPaint.setColor(textColor);
                            created.invalidateSelf();
                        }
                    }
                    created.setBadgeGravity(array.getInt(MaterialStyleable.Badge_badgeGravity, 8388661));
                    array.recycle();
                    tab.view.badgeDrawable = created;
                    tab.view.tryUpdateBadgeAnchor();
                    // The badge is read back from the tab view after the anchor update and must be
                    // non-null before it is coloured and counted.
                    badge = tab.view.badgeDrawable;
                    if (badge == null) {
                        throw new IllegalStateException("Unable to create badge");
                    }
                    badge.setBackgroundColor(activity.getResources().getColor(R.color.colorAccent));
                    // A new badge starts from the number set by the style, if one was set, and is
                    // then increased by one, the same as an existing badge.
                    badge.setNumber(badge.getNumber() + 1);
                } else {
                    badge.setNumber(badge.getNumber() + 1);
                }
            }
        }
    }

    @Override
    public void onMentionAdded() {
        // A mention always brings the chat sheet up fully.
        BottomSheetBehavior behavior = activity.chatBottomSheet;
        if (behavior.state != BottomSheetBehavior.STATE_EXPANDED) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public void setUnreadIndicator(boolean flag) {
        // When the flag is cleared and the sheet is not expanded, the empty prompt is shown again
        // at full opacity, since it may have been faded.
        activity.overlayActive = flag;
        if (flag) {
            activity.chatEmptyPrompt.setVisibility(View.GONE);
        } else if (activity.chatBottomSheet.state != BottomSheetBehavior.STATE_EXPANDED) {
            // Reset chat overlay
            activity.chatEmptyPrompt.setAlpha(1);
            activity.chatEmptyPrompt.setVisibility(View.VISIBLE);
        }
    }
}
