package com.dalrifen.location.npc.trials;

import android.view.View;

import unnamed.AccessibilityHost;
import unnamed.AccessibilityNodeInfoCompat;
import unnamed.ApiCall;
import unnamed.MainSchedulers;
import unnamed.ResultObserver;
import unnamed.Schedulers;
import unnamed.StartTrialsResponse;
import unnamed.TeamsSummary;
import unnamed.TrialsCallback;

/**
 * Handles the actions on the player's own team card. Server calls go through the fragment's
 * disposables, so they are cancelled when the fragment's view is destroyed.
 */
class TeamMemberActionListener implements AccessibilityHost.Listener {

    public final TrialsTeamMatcherFragment fragment;

    public TeamMemberActionListener(TrialsTeamMatcherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onMemberClick(View anchor, AccessibilityNodeInfoCompat member) {
        // The 170 ms delay presumably lets the click feedback play before the action UI opens.
        anchor.postDelayed(new TeamMatcherRunnable(this, member, 0), 170);
    }

    @Override
    public final void onMemberLongClick(View anchor, AccessibilityNodeInfoCompat member) {
        anchor.postDelayed(new TeamMatcherRunnable(this, member, 1), 170);
    }

    @Override
    public final void onRemoveMember(AccessibilityNodeInfoCompat member) {
        TrialsTeamMatcherFragment fragment = this.fragment;

        // Removal returns a new summary, which callback 3 applies; callback 4 handles the error.
        ApiCall<TeamsSummary> call = fragment.trialsService
                .removeMember(fragment.getNpcInfo().id, member.id)
                .subscribeOn(Schedulers.IO)
                .observeOn(MainSchedulers.mainThread());
        ResultObserver<TeamsSummary> observer = new ResultObserver<>(
                new TrialsCallback(fragment, 3),
                new TrialsCallback(fragment, 4));
        call.subscribe(observer);
        fragment.disposables.add(observer);
    }

    @Override
    public final void onStartTrials() {
        TrialsTeamMatcherFragment fragment = this.fragment;

        // Callbacks 5 and 6 handle the start result and its error.
        ApiCall<StartTrialsResponse> call = fragment.trialsService
                .startTrials(fragment.getNpcInfo().id)
                .subscribeOn(Schedulers.IO)
                .observeOn(MainSchedulers.mainThread());
        ResultObserver<StartTrialsResponse> observer = new ResultObserver<>(
                new TrialsCallback(fragment, 5),
                new TrialsCallback(fragment, 6));
        call.subscribe(observer);
        fragment.disposables.add(observer);
    }

    @Override
    public final void onLeaveTeam() {
        TrialsTeamMatcherFragment fragment = this.fragment;

        // Leaving also returns a summary. Callbacks 9 and 10 handle it.
        ApiCall<TeamsSummary> call = fragment.trialsService.leaveTeam(fragment.getNpcInfo().id)
                .subscribeOn(Schedulers.IO)
                .observeOn(MainSchedulers.mainThread());
        ResultObserver<TeamsSummary> observer = new ResultObserver<>(
                new TrialsCallback(fragment, 9),
                new TrialsCallback(fragment, 10));
        call.subscribe(observer);
        fragment.disposables.add(observer);
    }
}
