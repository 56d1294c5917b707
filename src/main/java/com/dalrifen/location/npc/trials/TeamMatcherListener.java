package com.dalrifen.location.npc.trials;

import android.view.View;

import unnamed.AsyncSingle;
import unnamed.PlayerBrief;
import unnamed.SingleCallbackObserver;
import unnamed.TeamMatcherCallback;
import unnamed.TrialsTeam;
import unnamed.TrialsTeamMatcherNpc;
import unnamed.TrialsTeamsAdapter;
import unnamed.UiSchedulers;
import unnamed.WorkSchedulers;

/**
 * Routes adapter clicks for the team matcher screen back into its fragment; holds the fragment, so
 * posted runnables keep it reachable until they run.
 */
class TeamMatcherListener implements TrialsTeamsAdapter.Listener {

    public final TrialsTeamMatcherFragment fragment;

    public TeamMatcherListener(TrialsTeamMatcherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlayerNickClicked(View view, PlayerBrief player) {
        // The 170 ms delay lets the click feedback show before navigating away; both click kinds
        // share it.
        view.postDelayed(new TeamMatchActionRunnable(this, player, 0),
                170L);
    }

    @Override
    public void onPlayerClicked(View view, PlayerBrief player) {
        view.postDelayed(new TeamMatchActionRunnable(this, player, 1),
                170L);
    }

    @Override
    public void onJoinTeam(TrialsTeam team) {
        // The NPC info is cast to TrialsTeamMatcherNpc, so this listener only works with a
        // fragment whose NPC is of that type.
        AsyncSingle single = fragment.service
                .joinTeam(((TrialsTeamMatcherNpc) fragment.getNpcInfo()).id, team.id)
                .subscribeOn(WorkSchedulers.background)
                .observeOn(UiSchedulers.mainThread());
        SingleCallbackObserver subscription = new SingleCallbackObserver(
                new TeamMatcherCallback(fragment, 7),
                new TeamMatcherCallback(fragment, 8));
        single.subscribe(subscription);
        // Registered with the fragment's disposables so the join request is cancelled when the
        // fragment tears them down, instead of calling back into a dead view.
        fragment.disposables.add(subscription);
    }
}
