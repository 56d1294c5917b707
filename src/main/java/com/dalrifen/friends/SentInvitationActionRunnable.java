/*
 * Carries out one delayed row action for a sent invitation: action 0 opens the invited player's
 * profile through the fragment, and any other value writes an @-mention of that player into the
 * chat input. SentInvitationClickListener creates it and posts it on the tapped view.
 */
package com.dalrifen.friends;

import androidx.fragment.app.FragmentActivity;

import unnamed.FriendInfo;
import unnamed.MentionListener;

public final class SentInvitationActionRunnable implements Runnable {
    /**
     * 0 opens the profile; every other value, including the listener's 1, takes the mention
     * branch.
     */
    public final int action;
    /**
     * Kept only to reach its fragment when the delayed post runs.
     */
    public final SentInvitationClickListener listener;
    public final FriendInfo friend;

    public SentInvitationActionRunnable(SentInvitationClickListener listener,
                                        FriendInfo friend,
                                        int action) {
        this.action = action;
        this.listener = listener;
        this.friend = friend;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                FriendsFragment.openFriendProfile(listener.fragment, friend);
                break;
            // The activity must implement MentionListener: the friend is addressed in the chat
            // input. Nothing happens once the fragment is detached.
            default: {
                FragmentActivity activity = listener.fragment.getActivity();
                if (activity != null) {
                    ((MentionListener) activity).setChatText("@" + friend.profile.name + " ");
                }
            }
        }
    }
}
