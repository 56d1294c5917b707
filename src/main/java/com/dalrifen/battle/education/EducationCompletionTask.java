package com.dalrifen.battle.education;

import unnamed.CompletionAction;

/**
 * Completion callback for the education flow: refreshes the view model, marks education as
 * completed, then closes the activity.
 */
class EducationCompletionTask implements CompletionAction {

    public final EducationFinishedActivity activity;

    public EducationCompletionTask(EducationFinishedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        EducationFinishedActivity instance = this.activity;
        // Reload comes before get() so the completed flag is set on the refreshed instance, not a
        // stale one.
        instance.viewModelFactory.reload();

        instance.viewModelFactory.get().setEducationCompleted(true);
        instance.finish();
    }
}
