/*
 * Carries out a member click after its delay. It reads the activity from the owning listener's
 * fragment and hands the player entry to that activity through InstanceHost.
 */
package com.dalrifen.location.npc.trials;

import androidx.fragment.app.FragmentActivity;

import unnamed.InstanceHost;
import unnamed.PlayerSummary;

/**
 * Deferred click action posted by TeamMatcherListener: action 0 opens the player's profile, any
 * other value shows what can be done with the player.
 */
public final class TeamMatchActionRunnable implements Runnable {
    /**
     * Set by TeamMatcherListener: 0 for the member button, 1 for a click on the member itself.
     */
    public final int action;

    public final TeamMatcherListener owner;
    public final PlayerSummary entry;

    public TeamMatchActionRunnable(TeamMatcherListener owner, PlayerSummary entry, int action) {
        this.action = action;
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public void run() {
        switch (action) {
            case 0: {
                FragmentActivity activity = owner.fragment.getActivity();
                // The fragment may have been detached during the delay. In that case getActivity()
                // returns null and the click is dropped.
                if (activity != null) {
                    ((InstanceHost) activity).openProfile(entry);
                }
                break;
            }
            default: {
                FragmentActivity activity = owner.fragment.getActivity();
                if (activity != null) {
                    ((InstanceHost) activity).showMemberActions(entry);
                }
                break;
            }
        }
    }
}
