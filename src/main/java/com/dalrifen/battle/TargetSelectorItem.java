/*
 * Builds the blurred target-selection dialog. It inflates the dialog layout, sets the title, and
 * makes both the frame and the close button dismiss it. The fragment's logController is shown as
 * the target list. Before that adapter is attached, a TargetSelectListener is installed on it, so
 * tapping a target closes the dialog and forwards the choice to callback.
 */
package com.dalrifen.battle;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import eightbitlab.com.blurview.BlurView;

import com.dalrifen.BlurTransition;
import com.dalrifen.TransitionController;

class TargetSelectorItem extends BlurTransition
{
    public static final int TYPE = 0;

    public final BaseBattleFragment fragment;
    public final CharSequence title;
    /**
     * Declared as the TargetListener interface, but the constructor only accepts a BattleCallback.
     */
    public final BaseBattleFragment.TargetListener callback;
    public final TransitionController owner;

    public TargetSelectorItem(
        final BaseBattleFragment fragment,
        final TransitionController owner,
        final String title,
        final BattleCallback callback)
    {
        super();
        this.fragment = fragment;
        this.owner = owner;
        this.title = title;
        this.callback = callback;
    }

    @Override
    public final void onViewShown(final View view)
    {
        TransitionController owner = this.owner;
        view.findViewById(ResourceIds.ViewIds.target_selector_frame)
            .setOnClickListener(new SelectionClickListener(owner, 2));
        ((TextView)view.findViewById(ResourceIds.ViewIds.target_selector_title))
            .setText(title);
        view.findViewById(ResourceIds.ViewIds.close)
            .setOnClickListener(new SelectionClickListener(owner ,3));
        BaseBattleFragment fragment = this.fragment;
        // The listener is stored on the fragment's shared adapter, so each selector shown replaces
        // the previous one's listener; only the latest dialog's callback receives clicks.
        fragment.logController.listener = new TargetSelectListener(this, owner, callback);
        RecyclerView targetSelectorMenu = (RecyclerView)view.findViewById(ResourceIds.ViewIds.target_selector_menu);
        targetSelectorMenu.setAdapter(fragment.logController);
    }

    @Override
    public final View createView(final LayoutInflater inflater, final BlurView blurView)
    {
        return inflater.inflate(ResourceIds.LayoutIds.target_selection_dialog, blurView, false);
    }
}
