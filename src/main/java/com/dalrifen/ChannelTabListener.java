/*
 * Keeps GameActivity's chat toolbar title and chat fragment in step with the selected channel tab,
 * and clears a tab's badge whenever the tab is selected or left.
 */
package com.dalrifen;

import com.google.android.material.tabs.TabLayout;

import unnamed.ChatChannel;

    class ChannelTabListener implements TabLayout.OnTabSelectedListener {
        public final GameActivity activity;

        public ChannelTabListener(GameActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            // Reselecting does nothing, so badges are cleared only here and on selection.
            tab.removeBadge();
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            ChatChannel channel = (ChatChannel) activity.tabInfos.get(tab);
            activity.chatToolbar.setTitle(channel.title);
            activity.chatFragment.setChannel(channel);
            tab.removeBadge();
        }
    }
