/*
 * Turns clicks in a trials team list into actions. A member click is not handled at once; it is
 * posted to the clicked view as a TeamMatchActionRunnable that runs 170 ms later. A team-action
 * click sends a join request for this NPC and that team, and observes the result on the main
 * thread. That subscription is added to the fragment's disposables.
 */
package com.dalrifen.location.npc.trials;

import android.view.View;

import unnamed.ConstantsHolder;
import unnamed.InstanceTeamItem;
import unnamed.MainThreadScheduler;
import unnamed.PlayerSummary;
import unnamed.ResultObserver;
import unnamed.Single;
import unnamed.TeamInfo;
import unnamed.TrialsCallback;
import unnamed.TrialsTeamMatcherNpc;

class TeamMatcherListener implements InstanceTeamItem.TeamActionListener {

    public final TrialsTeamMatcherFragment fragment;

    public TeamMatcherListener(TrialsTeamMatcherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMemberButtonClicked(View view, PlayerSummary player) {
        view.postDelayed(new TeamMatchActionRunnable(this, player, 0),
                170L);
    }

    @Override
    public void onMemberClicked(View view, PlayerSummary player) {
        view.postDelayed(new TeamMatchActionRunnable(this, player, 1),
                170L);
    }

    @Override
    public void onTeamActionClicked(TeamInfo team) {
        // The cast assumes the fragment's NPC info is a TrialsTeamMatcherNpc; any other type
        // throws ClassCastException.
        Single single = fragment.trialsService
                .joinTeam(((TrialsTeamMatcherNpc) fragment.getNpcInfo()).id, team.id)
                .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainThreadScheduler.get());
        ResultObserver subscription = new ResultObserver(
                new TrialsCallback(fragment, 7),
                new TrialsCallback(fragment, 8));
        single.subscribe(subscription);
        fragment.disposables.add(subscription);
    }
}
