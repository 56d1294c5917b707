/*
 * Click listener that forwards to EducationFinishedActivity.handleCloseClick with the stored
 * activity and the view captured at construction, not the view that was clicked.
 */
package com.dalrifen.battle.education;

import android.view.View;

class RetryButtonListener implements View.OnClickListener {
    public final EducationFinishedActivity activity;
    public final View view;

    public RetryButtonListener(EducationFinishedActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        EducationFinishedActivity.handleCloseClick(activity, view);
    }
}
