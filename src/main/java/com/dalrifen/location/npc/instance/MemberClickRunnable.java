/*
 * Runs a deferred action that MemberActionListener posts for a member of the player's own team.
 * When run, it asks the host activity to open the member's profile or to show the member's
 * actions. The host activity must implement InstanceHost. If the fragment has lost its activity by
 * the time the delay ends, nothing happens.
 */
package com.dalrifen.location.npc.instance;

import androidx.fragment.app.FragmentActivity;

import unnamed.InstanceHost;
import unnamed.PlayerSummary;

public final class MemberClickRunnable implements Runnable {
    // 0 opens the member's profile, any other value shows the member's actions
    public final int mode;
    public final MemberActionListener listener;
    public final PlayerSummary member;

    public MemberClickRunnable(MemberActionListener listener, PlayerSummary member, int mode) {
        this.mode = mode;
        this.listener = listener;
        this.member = member;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                FragmentActivity activity = listener.fragment.getActivity();
                // getActivity() returns null if the fragment was detached during the 170 ms delay,
                // and the click is then dropped.
                if (activity != null) {
                    // Throws ClassCastException if the activity does not implement InstanceHost.
                    InstanceHost host = (InstanceHost) activity;
                    host.openProfile(member);
                }
                return;
            }
            default: {
                FragmentActivity activity = listener.fragment.getActivity();
                // Applies the same null guard as the profile case.
                if (activity != null) {
                    InstanceHost host = (InstanceHost) activity;
                    host.showMemberActions(member);
                }
                return;
            }
        }
    }
}
