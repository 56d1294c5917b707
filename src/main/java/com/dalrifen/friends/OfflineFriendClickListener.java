/*
 * Handles the taps on one offline friend row. Name and profile taps are posted on the tapped view
 * after 170 ms as an OfflineFriendActionRunnable with action 1 or 0. Removal calls
 * FriendsFragment.removeFriend straight away.
 */
package com.dalrifen.friends;

import android.view.View;

import unnamed.FriendInfo;
import unnamed.OfflineFriendItem;

class OfflineFriendClickListener implements OfflineFriendItem.Listener {
    public final FriendsFragment fragment;

    public OfflineFriendClickListener(FriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFriendClick(View view, FriendInfo friend) {
        view.postDelayed(
            new OfflineFriendActionRunnable(this, friend, 1),
            170L);
    }

    @Override
    public void onProfileClick(View view, FriendInfo friend) {
        view.postDelayed(
            new OfflineFriendActionRunnable(this, friend, 0),
            170L);
    }

    @Override
    public void onRemoveClick(FriendInfo friend) {
        FriendsFragment.removeFriend(fragment, friend.id);
    }

}
