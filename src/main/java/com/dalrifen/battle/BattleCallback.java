/*
 * Bridges two callbacks onto one battle fragment: as a target listener it locks the battle state
 * and schedules a BattleRunnable for the chosen item and target after 170 ms, and as a result
 * consumer it logs a failed battle finish, hides the loading indicator and re-arms a view's click
 * listener. Which path works depends on what was passed as target: an ItemModel for target
 * selection, a View for the failure path.
 */
package com.dalrifen.battle;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import unnamed.BattleFragmentClickListener;
import unnamed.BattleState;
import unnamed.ItemModel;
import unnamed.BattleRunnable;
import unnamed.LoadingActivity;
import unnamed.PurchaseListener2;

public final class BattleCallback
implements BaseBattleFragment.TargetListener, PurchaseListener2
{
    public final BaseBattleFragment fragment;
    /**
     * Holds an ItemModel or a View, depending on which callback this instance serves; the cast in
     * the other method throws ClassCastException.
     */
    public final Object target;

    public BattleCallback(final BaseBattleFragment fragment, Object target)
    {
        this.fragment = fragment;
        this.target = target;
    }

    @Override
    public void onTargetSelected(final long targetId)
    {
        ItemModel itemModel = (ItemModel) target;
        final BattleState battleState = fragment.battleState;
        if (battleState != null) {
            battleState.setLocked(true);
        }
        fragment.skillsMenu.postDelayed(new BattleRunnable(fragment, itemModel, targetId), 170L);
    }

    @Override
    public void accept(Object result)
    {
        // The failure path also needs the fragment to be a BattleFragment and the result to be a
        // Throwable, or these casts throw.
        BattleFragment battleFragment = (BattleFragment) fragment;
        View view = (View) target;
        Throwable error = (Throwable) result;
        BattleFragment.logger2.logError("Unable to finish battle", error);
        FragmentActivity activity = battleFragment.getActivity();
        if (activity != null) {
            ((LoadingActivity) activity).hideLoading();
        }
        view.setOnClickListener(new BattleFragmentClickListener(battleFragment, 1));
    }
}
