/*
 * A click listener that calls start2 on the given TransitionController. Both switch branches do
 * the same, so GabinFragment's thanks-screen frame (index 0) and close button (index 1) behave
 * alike.
 */
package com.dalrifen.location.npc.secretshop;

import android.view.View;

import com.dalrifen.TransitionController;

public final class DismissClickListener implements View.OnClickListener {

    public final int index;
    public final TransitionController host;

    public DismissClickListener(TransitionController host, int index) {
        this.index = index;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                host.start2();
                return;
            default:
                host.start2();
                return;
        }
    }
}
