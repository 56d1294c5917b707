/*
 * Runnable that shows the fragment's showcase over the stored view when it runs, so the call can
 * be posted to run later.
 */
package com.dalrifen.battle.education;

import android.view.View;

class RevealViewTask implements Runnable {
    public final LearnMechanicsFragment fragment;
    public final View view;

    public RevealViewTask(LearnMechanicsFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void run() {
        int NO_STEP = LearnMechanicsFragment.NO_STEP;
        fragment.showShowcase(view);
    }
}
