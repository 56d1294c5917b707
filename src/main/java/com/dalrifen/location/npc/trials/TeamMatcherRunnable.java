package com.dalrifen.location.npc.trials;

import androidx.fragment.app.FragmentActivity;

import unnamed.AccessibilityNodeInfoCompat;
import unnamed.Logger2;
import unnamed.TeamMatcherHost;

/**
 * Delayed action on a team member. Mode 0 opens the member's actions and any other mode shows the
 * member's text as a hint. Either does nothing once the fragment has no activity.
 */
public final class TeamMatcherRunnable implements Runnable {

    public final int mode;
    public final TeamMemberActionListener listener;
    public final AccessibilityNodeInfoCompat member;

    public TeamMatcherRunnable(TeamMemberActionListener listener, AccessibilityNodeInfoCompat member, int mode) {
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
            FragmentActivity activity = fragment.A();

            if (activity != null) {
                // The host activity must implement TeamMatcherHost, or this cast throws.
                TeamMatcherHost host = (TeamMatcherHost) activity;
                host.showMemberActions(member);
            }
        } else {
            fragment = listener.fragment;
            Logger2 log = TrialsTeamMatcherFragment.LOG;
            FragmentActivity activity = fragment.A();
            if (activity != null) {
                String role = member.text;
                TeamMatcherHost host = (TeamMatcherHost) activity;
                host.showHint(role);
            }
        }
    }
}
