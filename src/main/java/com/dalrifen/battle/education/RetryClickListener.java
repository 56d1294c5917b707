/*
 * Forwards any click to EducationFinishedActivity.handleCloseClick, passing the held activity and
 * held view; the clicked view argument is ignored.
 */
package com.dalrifen.battle.education;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    public final EducationFinishedActivity activity;
    public final View view;

    public RetryClickListener(EducationFinishedActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        EducationFinishedActivity.handleCloseClick(activity, view);
    }
}
