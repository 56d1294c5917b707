/*
 * Wraps a call to the fragment's showShowcase for the stored view in a Runnable, so it can be run
 * later, for example after a delay.
 */
package com.dalrifen.battle.education;

import android.view.View;

class ShowViewTask implements Runnable {
    public final LearnMechanicsFragment fragment;
    public final View view;

    public ShowViewTask(LearnMechanicsFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void run() {
        int NO_STEP = LearnMechanicsFragment.NO_STEP;
        fragment.showShowcase(view);
    }
}
