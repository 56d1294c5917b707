/*
 * Handles actions in the player's own team details item. Taps on members are deferred by 170 ms
 * through MemberClickRunnable. Kick, leave and start-raid each send a request for the fragment's
 * entrance NPC and hand the result to a pair of InstanceTeamCallback codes: 6 and 7 for kick, 10
 * and 11 for leave, 3 and 4 for start. Each request runs on the ConstantsHolder.RESULT_ERROR_TYPE
 * scheduler, is observed on the main thread and is added to the fragment's disposables, so
 * destroying the view cancels it.
 */
package com.dalrifen.location.npc.instance;

import android.view.View;

import unnamed.ConstantsHolder;
import unnamed.InstanceTeamCallback;
import unnamed.MainThreadScheduler;
import unnamed.RaidStartResponse;
import unnamed.ResultObserver;
import unnamed.Single;
import unnamed.TeamDetailsItem;
import unnamed.PlayerSummary;
import unnamed.TeamSummary;

class MemberActionListener implements TeamDetailsItem.TeamActionListener {

    public final InstanceTeamMatcherFragment fragment;

    public MemberActionListener(InstanceTeamMatcherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPlayerClick(View view, PlayerSummary member) {
        // A plain tap uses mode 1, which shows the member's actions; a long click uses mode 0,
        // which opens the profile.
        view.postDelayed(new MemberClickRunnable(this, member, 1), 170);
    }

    @Override
    public final void onPlayerLongClick(View view, PlayerSummary member) {
        view.postDelayed(new MemberClickRunnable(this, member, 0), 170);
    }

    @Override
    public final void onKickClick(PlayerSummary member) {
        // The member is identified by playerId, sent as the "member" form field; the answer is a
        // new team summary.
        Single<TeamSummary> task = fragment.instanceService.removeMember(
                fragment.getNpcInfo().id,
                member.playerId
        )
                .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainThreadScheduler.get());

        InstanceTeamCallback onResponse = new InstanceTeamCallback(fragment, 6);
        InstanceTeamCallback onFallback = new InstanceTeamCallback(fragment, 7);
        ResultObserver transaction = new ResultObserver(onResponse, onFallback);
        task.subscribe(transaction);
        fragment.disposables.add(transaction);
    }

    @Override
    public final void onLeaveClick() {
        // Leaving needs only the entrance id; the server answers with a team summary.
        Single<TeamSummary> task = fragment.instanceService.leaveTeam(fragment.getNpcInfo().id)
                .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainThreadScheduler.get());

        InstanceTeamCallback onResponse = new InstanceTeamCallback(fragment, 10);
        InstanceTeamCallback onFallback = new InstanceTeamCallback(fragment, 11);
        ResultObserver transaction = new ResultObserver(onResponse, onFallback);
        task.subscribe(transaction);
        fragment.disposables.add(transaction);
    }

    @Override
    public final void onStartRaidClick() {
        // Starting the raid returns its own response type instead of a team summary.
        Single<RaidStartResponse> task = fragment.instanceService.startRaid(fragment.getNpcInfo().id)
                .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainThreadScheduler.get());

        InstanceTeamCallback onResponse = new InstanceTeamCallback(fragment, 3);
        InstanceTeamCallback onFallback = new InstanceTeamCallback(fragment, 4);
        ResultObserver transaction = new ResultObserver(onResponse, onFallback);
        task.subscribe(transaction);
        fragment.disposables.add(transaction);
    }

}
