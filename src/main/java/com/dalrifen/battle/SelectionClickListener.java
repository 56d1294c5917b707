/*
 * Click listener shared by the effect, tactic and target-selection dialogs; a click calls start2
 * on the owning TransitionController.
 */
package com.dalrifen.battle;

import android.view.View;

import com.dalrifen.TransitionController;

public final class SelectionClickListener
implements View.OnClickListener
{
    public final int kind;
    public final TransitionController owner;

    public SelectionClickListener(final TransitionController owner, final int kind)
    {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        // every kind of dialog is closed the same way
        owner.start2();
    }
}
