/*
 * Handles taps in the items for other teams. A tap on a member is deferred by 170 ms and becomes a
 * profile or actions request on the host activity through PendingClickRunnable. The team action
 * sends a join request for that team at the fragment's NPC and hands the result to
 * InstanceTeamCallback codes 8 and 9.
 */
package com.dalrifen.location.npc.instance;

import android.view.View;

import unnamed.ConstantsHolder;
import unnamed.InstanceTeamCallback;
import unnamed.JoinTeamResponse;
import unnamed.MainThreadScheduler;
import unnamed.InstanceTeamItem;
import unnamed.ResultObserver;
import unnamed.Single;
import unnamed.TeamInfo;
import unnamed.PlayerSummary;

class JoinActionListener implements InstanceTeamItem.TeamActionListener {

    public final InstanceTeamMatcherFragment fragment;

    public JoinActionListener(InstanceTeamMatcherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onMemberClicked(View view, PlayerSummary member) {
        // A tap on the member uses mode 1, which shows the member's actions, while the button uses
        // mode 0, which opens the profile. Because of the 170 ms delay, the runnable may run after
        // the fragment has lost its activity.
        view.postDelayed(new PendingClickRunnable(this, member, 1), 170);
    }

    @Override
    public final void onMemberButtonClicked(View view, PlayerSummary member) {
        view.postDelayed(new PendingClickRunnable(this, member, 0), 170);
    }

    @Override
    public final void onTeamActionClicked(TeamInfo team) {
        // Needs both the entrance NPC id and the id of the chosen team.
        Single<JoinTeamResponse> task = fragment.instanceService.joinTeam(fragment.getNpcInfo().id, team.id)
                .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainThreadScheduler.get());

        InstanceTeamCallback onResponse = new InstanceTeamCallback(fragment, 8);
        InstanceTeamCallback onFallback = new InstanceTeamCallback(fragment, 9);
        ResultObserver transaction = new ResultObserver(onResponse, onFallback);
        task.subscribe(transaction);
        // Added to the fragment's container, so destroying the view cancels a join that is still
        // pending.
        fragment.disposables.add(transaction);
    }

}
