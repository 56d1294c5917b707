package com.dalrifen.friends;

import android.view.View;

import unnamed.FriendInfo;
import unnamed.FriendsCallback;
import unnamed.ReceivedInvitationItem;
import unnamed.ap;
import unnamed.f4;
import unnamed.of0;
import unnamed.rr0;
import unnamed.za1;

/**
 * Row actions for received invitations; navigation waits 170 ms, and accept and reject call the
 * server.
 */
class ReceivedInvitationClickListener implements ReceivedInvitationItem.Listener {
    public final FriendsFragment fragment;

    public ReceivedInvitationClickListener(FriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFriendClick(View view, FriendInfo friend) {
        view.postDelayed(
            new ReceivedInvitationActionRunnable(this, friend, 1),
            170L);
    }

    @Override
    public void onProfileClick(View view, FriendInfo friend) {
        view.postDelayed(
            new ReceivedInvitationActionRunnable(this, friend, 0),
            170L);
    }

    @Override
    public void onAcceptClick(FriendInfo friend) {
        Integer friendId = friend.id;
        FriendsFragment fragment = this.fragment;
        ap disposables = fragment.disposables;
        // Tracked in the fragment's disposables, so a view torn down before the reply never
        // receives it.
        rr0 request = fragment.friendsService.acceptInvitation(friendId)
            .i(za1.b)
            .f(f4.a());
        of0 observer = new of0(
            new FriendsCallback(fragment, 6),
            new FriendsCallback(fragment, 7));
        request.g(observer);
        disposables.a(observer);
    }

    @Override
    public void onRejectClick(FriendInfo friend) {
        Integer friendId = friend.id;
        FriendsFragment fragment = this.fragment;
        ap disposables = fragment.disposables;
        // Runs off the main thread and delivers on f4.a(), the same pattern as the other friend
        // requests.
        rr0 request = fragment.friendsService.reject(friendId)
            .i(za1.b)
            .f(f4.a());
        of0 observer = new of0(
            new FriendsCallback(fragment, 1),
            new FriendsCallback(fragment, 2));
        request.g(observer);
        disposables.a(observer);
    }
}
