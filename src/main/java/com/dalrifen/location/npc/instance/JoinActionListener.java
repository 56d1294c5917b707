package com.dalrifen.location.npc.instance;

import android.view.View;

import unnamed.ConstantsHolder;
import unnamed.InstanceTeamCallback;
import unnamed.JoinTeamResponse;
import unnamed.MainSchedulers;
import unnamed.MemberItem;
import unnamed.ResultSubscriber;
import unnamed.SingleRequest;
import unnamed.TeamInfo;
import unnamed.TeamMember;

/**
 * Handles taps on other teams' members and requests to join a team.
 */
class JoinActionListener implements MemberItem.Listener {

    public final InstanceTeamMatcherFragment fragment;

    public JoinActionListener(InstanceTeamMatcherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemTapped(View view, TeamMember member) {
        // The 170 ms delay lets touch feedback play first; a tap shows the member's actions and a
        // long press opens the profile.
        view.postDelayed(new PendingClickRunnable(this, member, 1), 170);
    }

    @Override
    public final void onItemLongPressed(View view, TeamMember member) {
        view.postDelayed(new PendingClickRunnable(this, member, 0), 170);
    }

    @Override
    public final void onJoinTeam(TeamInfo team) {
        SingleRequest<JoinTeamResponse> task = fragment.instanceService.joinTeam(fragment.getNpcInfo().id, team.id)
                .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainSchedulers.mainThread());

        // Codes 8 and 9 are the success and failure handlers for joining; the request is cancelled
        // with the fragment's disposables.
        InstanceTeamCallback onResponse = new InstanceTeamCallback(fragment, 8);
        InstanceTeamCallback onFallback = new InstanceTeamCallback(fragment, 9);
        ResultSubscriber transaction = new ResultSubscriber(onResponse, onFallback);
        task.subscribe(transaction);
        fragment.disposables.add(transaction);
    }

}
