/*
 * Delayed step posted by BattleLogTutorialStep after its dismissal. It shows the fragment's
 * showcase on the view that step holds, reading both through the step.
 */
package com.dalrifen.battle.education;

import android.view.View;

class HighlightViewTask implements Runnable {
    public final BattleLogTutorialStep step;

    public HighlightViewTask(BattleLogTutorialStep step) {
        this.step = step;
    }

    @Override
    public final void run() {
        BattleLogTutorialStep tutorialStep = this.step;
        LearnMechanicsFragment fragment = tutorialStep.fragment;
        View view = tutorialStep.view;
        int NO_STEP = LearnMechanicsFragment.NO_STEP;
        fragment.showShowcase(view);
    }
}
