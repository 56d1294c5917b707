/*
 * Handles the taps on a received-invitation row. Name and profile taps post a
 * ReceivedInvitationActionRunnable on the tapped view after 170 ms. Accept and reject each send a
 * request through the fragment's service. Both requests add their observer to the fragment's
 * disposables, so onDestroyView cancels them, and both outcomes return to the fragment through
 * FriendsCallback.
 */
package com.dalrifen.friends;

import android.view.View;

import unnamed.FriendInfo;
import unnamed.FriendsCallback;
import unnamed.ReceivedInvitationItem;
import unnamed.CompositeDisposable;
import unnamed.MainThreadScheduler;
import unnamed.ResultObserver;
import unnamed.Single;
import unnamed.ConstantsHolder;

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

    /**
     * Accept reports success and failure through FriendsCallback with 6 and 7. Its response is an
     * AcceptInvitationResult, not the FriendsInfo that reject returns.
     */
    @Override
    public void onAcceptClick(FriendInfo friend) {
        Integer friendId = friend.id;
        FriendsFragment fragment = this.fragment;
        CompositeDisposable disposables = fragment.disposables;
        Single request = fragment.friendsService.acceptInvitation(friendId)
            .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
            .observeOn(MainThreadScheduler.get());
        ResultObserver observer = new ResultObserver(
            new FriendsCallback(fragment, 6),
            new FriendsCallback(fragment, 7));
        request.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void onRejectClick(FriendInfo friend) {
        Integer friendId = friend.id;
        FriendsFragment fragment = this.fragment;
        CompositeDisposable disposables = fragment.disposables;
        // Runs off the main thread and delivers on the main thread, the same pattern as the other friend
        // requests.
        Single request = fragment.friendsService.reject(friendId)
            .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
            .observeOn(MainThreadScheduler.get());
        // Reject reports back with 1 and 2, distinct from accept's 6 and 7, so the fragment's
        // callbacks can tell the two outcomes apart.
        ResultObserver observer = new ResultObserver(
            new FriendsCallback(fragment, 1),
            new FriendsCallback(fragment, 2));
        request.subscribe(observer);
        disposables.add(observer);
    }
}
