/*
 * Handles actions on the player's own team card in the team matcher. Taps and long presses on a
 * member run a TeamMatcherRunnable on the anchor view 170 ms later. Kick, start and leave each
 * send a trials request for the fragment's NPC and add the observer to the fragment's disposables,
 * so it is cleared together with the fragment's view.
 */
package com.dalrifen.location.npc.trials;

import android.view.View;

import unnamed.ConstantsHolder;
import unnamed.MainThreadScheduler;
import unnamed.PlayerSummary;
import unnamed.RaidStartResponse;
import unnamed.ResultObserver;
import unnamed.Single;
import unnamed.TeamDetailsItem;
import unnamed.TeamSummary;
import unnamed.TrialsCallback;

class TeamMemberActionListener implements TeamDetailsItem.TeamActionListener {

    public final TrialsTeamMatcherFragment fragment;

    public TeamMemberActionListener(TrialsTeamMatcherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPlayerClick(View anchor, PlayerSummary member) {
        // Mode 0 opens the member's actions. Because of the delay, the runnable checks for an
        // activity when it runs, not at click time.
        anchor.postDelayed(new TeamMatcherRunnable(this, member, 0), 170);
    }

    @Override
    public final void onPlayerLongClick(View anchor, PlayerSummary member) {
        // A long press uses mode 1, which opens the member's profile.
        anchor.postDelayed(new TeamMatcherRunnable(this, member, 1), 170);
    }

    @Override
    public final void onKickClick(PlayerSummary member) {
        TrialsTeamMatcherFragment fragment = this.fragment;

        // Sends the member's player id as the member to remove; results go to TrialsCallback modes
        // 3 and 4.
        Single<TeamSummary> call = fragment.trialsService
                .removeMember(fragment.getNpcInfo().id, member.playerId)
                .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainThreadScheduler.get());
        ResultObserver observer = new ResultObserver(
                new TrialsCallback(fragment, 3),
                new TrialsCallback(fragment, 4));
        call.subscribe(observer);
        fragment.disposables.add(observer);
    }

    @Override
    public final void onStartRaidClick() {
        TrialsTeamMatcherFragment fragment = this.fragment;

        // Start results go to TrialsCallback modes 5 and 6.
        Single<RaidStartResponse> call = fragment.trialsService
                .startTrials(fragment.getNpcInfo().id)
                .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainThreadScheduler.get());
        ResultObserver observer = new ResultObserver(
                new TrialsCallback(fragment, 5),
                new TrialsCallback(fragment, 6));
        call.subscribe(observer);
        fragment.disposables.add(observer);
    }

    @Override
    public final void onLeaveClick() {
        TrialsTeamMatcherFragment fragment = this.fragment;

        // Leave results go to TrialsCallback modes 9 and 10.
        Single<TeamSummary> call = fragment.trialsService.leaveTeam(fragment.getNpcInfo().id)
                .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainThreadScheduler.get());
        ResultObserver observer = new ResultObserver(
                new TrialsCallback(fragment, 9),
                new TrialsCallback(fragment, 10));
        call.subscribe(observer);
        fragment.disposables.add(observer);
    }
}
