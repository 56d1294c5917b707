package com.dalrifen.location.npc.instance;

import android.view.View;

import unnamed.ConstantsHolder;
import unnamed.InstanceTeamCallback;
import unnamed.MainSchedulers;
import unnamed.RaidStartResponse;
import unnamed.ResultSubscriber;
import unnamed.SingleRequest;
import unnamed.TeamDetailsItem;
import unnamed.TeamMember;
import unnamed.TeamSummary;

/**
 * Handles actions on the player's own team; each request is added to the fragment's disposables so
 * onDestroy cancels it.
 */
class MemberActionListener implements TeamDetailsItem.TeamActionListener {

    public final InstanceTeamMatcherFragment fragment;

    public MemberActionListener(InstanceTeamMatcherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPlayerClick(View view, TeamMember member) {
        // The 170 ms delay lets the touch feedback play first; a tap shows the member's actions.
        view.postDelayed(new MemberClickRunnable(this, member, 1), 170);
    }

    @Override
    public final void onPlayerLongClick(View view, TeamMember member) {
        // A long press opens the profile.
        view.postDelayed(new MemberClickRunnable(this, member, 0), 170);
    }

    @Override
    public final void onKickClick(TeamMember member) {
        SingleRequest<TeamSummary> task = fragment.instanceService.removeMember(
                fragment.getNpcInfo().id,
                member.memberId
        )
                .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainSchedulers.mainThread());

        // Codes 6 and 7 are the success and failure handlers for a kick.
        InstanceTeamCallback onResponse = new InstanceTeamCallback(fragment, 6);
        InstanceTeamCallback onFallback = new InstanceTeamCallback(fragment, 7);
        ResultSubscriber transaction = new ResultSubscriber(onResponse, onFallback);
        task.subscribe(transaction);
        fragment.disposables.add(transaction);
    }

    @Override
    public final void onLeaveClick() {
        SingleRequest<TeamSummary> task = fragment.instanceService.leaveTeam(fragment.getNpcInfo().id)
                .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainSchedulers.mainThread());

        // Codes 10 and 11 handle leaving the team.
        InstanceTeamCallback onResponse = new InstanceTeamCallback(fragment, 10);
        InstanceTeamCallback onFallback = new InstanceTeamCallback(fragment, 11);
        ResultSubscriber transaction = new ResultSubscriber(onResponse, onFallback);
        task.subscribe(transaction);
        fragment.disposables.add(transaction);
    }

    @Override
    public final void onStartRaidClick() {
        SingleRequest<RaidStartResponse> task = fragment.instanceService.startRaid(fragment.getNpcInfo().id)
                .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainSchedulers.mainThread());

        // Codes 3 and 4 handle starting the raid.
        InstanceTeamCallback onResponse = new InstanceTeamCallback(fragment, 3);
        InstanceTeamCallback onFallback = new InstanceTeamCallback(fragment, 4);
        ResultSubscriber transaction = new ResultSubscriber(onResponse, onFallback);
        task.subscribe(transaction);
        fragment.disposables.add(transaction);
    }

}
