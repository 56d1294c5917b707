/*
 * Routes actions on a participant row of the arena schedule to the host activity. Chat and info
 * clicks post a ParticipantActionTask on the fragment's view with a 170 ms delay. The task then
 * calls back onClick, which opens the profile, for info, and onLongClick, which shows member
 * actions, for chat. Attack clicks do nothing.
 */
package com.dalrifen.arena;

import unnamed.InstanceHost;
import unnamed.PlayerListAdapter;
import unnamed.PlayerSummary;

class ArenaParticipantListener implements PlayerListAdapter.PlayerActionListener {
    public final ArenaScheduleFragment fragment;

    public ArenaParticipantListener(ArenaScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAttackClick(PlayerSummary participant) {
        // Not implemented
    }

    @Override
    public void onChatClick(PlayerSummary participant) {
        // getView is null once the fragment's view is destroyed, so this only works while the list
        // is on screen.
        fragment.getView().postDelayed(new ParticipantActionTask(this, participant, 1), 170L);
    }

    @Override
    public void onInfoClick(PlayerSummary participant) {
        fragment.getView().postDelayed(new ParticipantActionTask(this, participant, 0), 170L);
    }

    void onLongClick(final PlayerSummary clickedParticipant) {
        InstanceHost activity = (InstanceHost) fragment.getActivity();
        // The activity is null if the fragment was detached during the 170 ms delay, and the
        // action is then dropped.
        if (activity != null) {
            activity.showMemberActions(clickedParticipant);
        }
    }

    void onClick(final PlayerSummary clickedParticipant) {
        InstanceHost activity = (InstanceHost) fragment.getActivity();
        if (activity != null) {
            activity.openProfile(clickedParticipant);
        }
    }

}
