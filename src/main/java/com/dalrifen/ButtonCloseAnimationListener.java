/*
 * When the animation it listens to ends, removes the animated view from layout (GONE) and fades
 * the close button in from transparent over 700. That matches the 700 fade-out
 * WelcomeEducationCallback sets on the action buttons.
 */
package com.dalrifen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ButtonCloseAnimationListener extends AnimatorListenerAdapter {
    public final View targetView;
    public final View rootView;

    public ButtonCloseAnimationListener(View v, View r) {
        targetView = v;
        rootView = r;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        targetView.setVisibility(View.GONE);
        View rewardTextView = rootView.findViewById(R.id.button_close);
        rewardTextView.setAlpha(0F);
        rewardTextView.setVisibility(View.VISIBLE);
        rewardTextView.animate().alpha(1).setDuration(700).start();
    }
}
