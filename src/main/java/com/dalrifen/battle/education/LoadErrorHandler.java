/*
 * Error consumer for the education-finished screen. It re-enables the close button and shows a
 * long Snackbar reporting a server communication error. The Snackbar's retry action repeats the
 * close click through RetryButtonListener.
 */
package com.dalrifen.battle.education;

import android.view.View;

import com.dalrifen.battle.ResourceIds;
import com.google.android.material.snackbar.Snackbar;

import unnamed.PurchaseListener2;

class LoadErrorHandler implements PurchaseListener2 {
    public final EducationFinishedActivity activity;

    public LoadErrorHandler(EducationFinishedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object p1) {
        // The argument must be a Throwable; any other type fails this cast.
        Throwable error = (Throwable) p1;

        int flag = EducationFinishedActivity.FLAG_NONE;

        EducationFinishedActivity instance = this.activity;
        View closeButton = instance.findViewById(ResourceIds.ViewIds.splash_close_button);
        // If the layout has no close button, no Snackbar is shown.
        if (closeButton != null) {
            closeButton.setEnabled(true);
            closeButton.setClickable(true);

            View rootView = instance.findViewById(ResourceIds.ViewIds.education_finished_root);
            // Duration 0 is Snackbar.LENGTH_LONG.
            Snackbar snackbar = Snackbar.make(rootView, ResourceIds.StringIds.server_communication_error, 0);
            snackbar.setAction(ResourceIds.StringIds.action_retry, new RetryButtonListener(instance, closeButton));
            snackbar.show();
        }
    }
}
