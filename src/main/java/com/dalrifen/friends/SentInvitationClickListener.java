package com.dalrifen.friends;

import android.view.View;

import unnamed.FriendInfo;
import unnamed.FriendsCallback;
import unnamed.SentInvitationItem;
import unnamed.ap;
import unnamed.f4;
import unnamed.of0;
import unnamed.rr0;
import unnamed.za1;

/**
 * Row actions for sent invitations; navigation waits 170 ms, and cancelling calls the server.
 */
class SentInvitationClickListener implements SentInvitationItem.Listener {
    public final FriendsFragment fragment;

    public SentInvitationClickListener(FriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFriendClick(View view, FriendInfo friend) {
        view.postDelayed(
            new SentInvitationActionRunnable(this, friend, 1),
            170L);
    }

    @Override
    public void onProfileClick(View view, FriendInfo friend) {
        view.postDelayed(
            new SentInvitationActionRunnable(this, friend, 0),
            170L);
    }

    @Override
    public void onCancelClick(FriendInfo friend) {
        Integer friendId = friend.id;
        FriendsFragment fragment = this.fragment;
        ap disposables = fragment.disposables;
        rr0 request = fragment.friendsService.cancelInvitation(friendId)
            .i(za1.b)
            .f(f4.a());
        of0 observer = new of0(
            new FriendsCallback(fragment, 8),
            new FriendsCallback(fragment, 9));
        request.g(observer);
        disposables.a(observer);
    }
}
