/*
 * Opens the tactic-details dialog when run, adding a TacticDetailsItem built from three resource
 * ids as a scene on the fragment's activity.
 */
package com.dalrifen.battle;

import com.dalrifen.TransitionController;

public final class ShowTacticDetailsRunnable
implements Runnable
{
    public final BaseBattleFragment fragment;
    public final int iconRes, nameRes, detailsRes;

    public ShowTacticDetailsRunnable(
        final BaseBattleFragment fragment,
        final int iconRes,
        final int nameRes,
        final int detailsRes)
    {
        this.fragment = fragment;
        this.iconRes = iconRes;
        this.nameRes = nameRes;
        this.detailsRes = detailsRes;
    }

    @Override
    public void run()
    {
        // requireActivity throws if the fragment is detached when this runs, and the cast needs
        // the activity to implement TransitionController.
        TransitionController ctr = (TransitionController)fragment.requireActivity();
        ctr.addScene(new TacticDetailsItem(ctr, iconRes, nameRes, detailsRes));
    }
}
