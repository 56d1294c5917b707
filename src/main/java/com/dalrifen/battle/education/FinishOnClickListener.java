/*
 * Closes the EducationFinishedActivity it was given whenever a view it is attached to gets
 * clicked.
 */
package com.dalrifen.battle.education;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {

    public final EducationFinishedActivity activity;

    public FinishOnClickListener(EducationFinishedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
