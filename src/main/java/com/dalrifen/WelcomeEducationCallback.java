/*
 * Handles the result of finishing the welcome education. On success it marks education completed
 * in the stored player info and fades out the adviser and the action buttons. Their end listeners
 * then fade in the reward text and the close button. On error it makes the skip button usable
 * again and shows a snackbar whose retry action is an ActionClickListener built for this fragment.
 */
package com.dalrifen;

import android.view.View;
import android.view.ViewPropertyAnimator;

import com.google.android.material.snackbar.Snackbar;

import unnamed.ActionClickListener;
import unnamed.PurchaseListener2;
import unnamed.TaskRunnable;

public final class WelcomeEducationCallback implements TaskRunnable, PurchaseListener2 {
    public final WelcomeFragment fragment;

    public WelcomeEducationCallback(WelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.playerInfoStore.loadSelfInfo();
        // The flag is set before the view check, so it is recorded even when the fragment has no
        // view.
        fragment.playerInfoStore.getInfo().setEducationCompleted(true);

        View root = fragment.getView();
        if (root == null) {
            return;
        }

        View adviserViewContainer = root.findViewById(R.id.welcome_adviser_container);
        ViewPropertyAnimator adviserAnimator = adviserViewContainer.animate();
        adviserAnimator.setListener(new AdviserRewardAnimationListener(adviserViewContainer, root));
        // The adviser fade uses the default duration while the buttons take 700, so the two end
        // listeners can fire at different times.
        adviserAnimator.alpha(0.0F);
        adviserAnimator.start();

        View buttonViewContainer = root.findViewById(R.id.welcome_action_buttons);
        ViewPropertyAnimator buttonAnimator = buttonViewContainer.animate();
        buttonAnimator.setListener(new ButtonCloseAnimationListener(buttonViewContainer, root));
        buttonAnimator.alpha(0.0F);
        buttonAnimator.setDuration(700L);
        buttonAnimator.start();
    }

    @Override
    public void accept(Object error) {
        View root = this.fragment.getView();
        if (root != null) {
            View skipButton = root.findViewById(R.id.button_skip_education);
            // Restores focus and clicks on the skip button so it can be used after the failure.
            skipButton.setFocusable(true);
            skipButton.setClickable(true);

            // Duration 0 equals Snackbar.LENGTH_LONG.
            Snackbar snackbar = Snackbar.make(
                    root,
                    R.string.server_communication_error,
                    0
            );
            snackbar.setAction(R.string.action_retry, new ActionClickListener(0, this.fragment, skipButton));
            snackbar.show();
        }
    }
}
