/*
 * Builds the blurred battle-result overlay and reports it as animated. Once the view is shown, it
 * puts a BattleResultFragment into the splash content container. That fragment gets the result and
 * the finish handler's player info. The close button is then wired to finish the battle.
 */
package com.dalrifen.battle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import eightbitlab.com.blurview.BlurView;

import com.dalrifen.BlurTransition;

import unnamed.BattleResult;

class BattleResultItem extends BlurTransition
{
    public static final int TYPE = 0;

    public final BattleFragment fragment;
    public final BattleResult result;
    public final FragmentActivity activity;

    public BattleResultItem(
        final BattleFragment fragment,
        final BattleResult result,
        final FragmentActivity activity)
    {
        super();
        this.fragment = fragment;
        this.result = result;
        this.activity = activity;
    }

    @Override
    public final View createView(final LayoutInflater inflater, final BlurView blurView)
    {
        return inflater.inflate(ResourceIds.LayoutIds.battle_result, blurView, false);
    }

    @Override
    public final boolean isAnimated()
    {
        return true;
    }

    @Override
    public final void onViewShown(final View view)
    {
        // Both values travel as Serializable fragment arguments, which the framework restores if
        // the fragment is recreated.
        Bundle args = new Bundle();
        args.putSerializable("battle_result", result);
        args.putSerializable("player_info", fragment.finishHandler.getInfo());

        BattleResultFragment splashContent = new BattleResultFragment();
        splashContent.setArguments(args);
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction fm = manager.beginTransaction();
        int viewId = ResourceIds.ViewIds.battle_splash_content;
        // replace removes any fragment already in the splash container, so showing the overlay
        // again swaps in a new result fragment instead of stacking one. commit is asynchronous, so
        // the fragment is not attached yet when this method returns.
        fm.replace(viewId, splashContent, null);
        fm.commit();
        View closeButton = view.findViewById(ResourceIds.ViewIds.splash_close_button);
        closeButton.setOnClickListener(new SplashCloseListener(this, closeButton));
    }
}
