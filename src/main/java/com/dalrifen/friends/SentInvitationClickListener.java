/*
 * Handles the taps on a sent-invitation row. Name and profile taps post a
 * SentInvitationActionRunnable on the tapped view after 170 ms. Cancel sends a request through the
 * fragment's service and adds its observer to the fragment's disposables.
 */
package com.dalrifen.friends;

import android.view.View;

import unnamed.FriendInfo;
import unnamed.FriendsCallback;
import unnamed.SentInvitationItem;
import unnamed.CompositeDisposable;
import unnamed.MainThreadScheduler;
import unnamed.ResultObserver;
import unnamed.Single;
import unnamed.ConstantsHolder;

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

    /**
     * Cancel returns a CancelInvitationResult, and its success and failure come back to the
     * fragment through FriendsCallback with 8 and 9.
     */
    @Override
    public void onCancelClick(FriendInfo friend) {
        Integer friendId = friend.id;
        FriendsFragment fragment = this.fragment;
        CompositeDisposable disposables = fragment.disposables;
        Single request = fragment.friendsService.cancelInvitation(friendId)
            .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
            .observeOn(MainThreadScheduler.get());
        ResultObserver observer = new ResultObserver(
            new FriendsCallback(fragment, 8),
            new FriendsCallback(fragment, 9));
        request.subscribe(observer);
        disposables.add(observer);
    }
}
