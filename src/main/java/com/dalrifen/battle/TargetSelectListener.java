/*
 * Handles a tap on a target in the selector list: it closes the dialog through the
 * TransitionController, then posts a kind-0 DeferredUiAction to the fragment's root view, which
 * hands the target's id to the callback.
 */
package com.dalrifen.battle;

import android.view.View;

import com.dalrifen.TransitionController;

public final class TargetSelectListener
implements TargetAdapter.OnTargetClickListener
{
    public final TargetSelectorItem item;
    public final TransitionController owner;
    public final BaseBattleFragment.TargetListener callback;

    public TargetSelectListener(TargetSelectorItem item, final TransitionController owner,
        final BaseBattleFragment.TargetListener callback)
    {
        this.item = item;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onTargetClick(TargetAdapter.TargetItem event)
    {
        owner.start2();
        // deliver the selection once the dialog has been dismissed
        View fragmentRootView = item.fragment.getView();
        // If the fragment no longer has a view, the selection is dropped and the callback is never
        // invoked.
        if (fragmentRootView != null)
        {
            fragmentRootView.post(new DeferredUiAction(
                0,
                this.callback,
                event));
        }
    }
}
