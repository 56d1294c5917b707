package com.dalrifen.location.npc.trials;

import androidx.fragment.app.FragmentActivity;

import unnamed.InstanceHost;
import unnamed.Logger2;
import unnamed.PlayerSummary;

/**
 * Delayed action on a team member. Mode 0 opens the member's actions and any other mode opens the
 * member's profile. Either does nothing once the fragment has no activity.
 */
public final class TeamMatcherRunnable implements Runnable {

    public final int mode;
    public final TeamMemberActionListener listener;
    public final PlayerSummary member;

    public TeamMatcherRunnable(TeamMemberActionListener listener, PlayerSummary member, int mode) {
        this.listener = listener;
        this.member = member;
        this.mode = mode;
    }

    @Override
    public final void run() {
        TrialsTeamMatcherFragment fragment;
        int i = mode;
        if (i == 0) {
            fragment = listener.fragment;
            Logger2 log = TrialsTeamMatcherFragment.LOG;
            FragmentActivity activity = fragment.getActivity();

            if (activity != null) {
                // The host activity must implement TeamMatcherHost, or this cast throws.
                InstanceHost host = (InstanceHost) activity;
                host.showMemberActions(member);
            }
        } else {
            fragment = listener.fragment;
            Logger2 log = TrialsTeamMatcherFragment.LOG;
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                InstanceHost host = (InstanceHost) activity;
                host.openProfile(member);
            }
        }
    }
}
