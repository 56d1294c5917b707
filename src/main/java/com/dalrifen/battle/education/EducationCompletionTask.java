/*
 * Task that calls loadSelfInfo on the activity's viewModelFactory, marks the info from getInfo as
 * education completed, and then finishes the activity.
 */
package com.dalrifen.battle.education;

import unnamed.TaskRunnable;

class EducationCompletionTask implements TaskRunnable {

    public final EducationFinishedActivity activity;

    public EducationCompletionTask(EducationFinishedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        EducationFinishedActivity instance = this.activity;
        instance.viewModelFactory.loadSelfInfo();

        instance.viewModelFactory.getInfo().setEducationCompleted(true);
        instance.finish();
    }
}
