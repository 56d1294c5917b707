/*
 * When the animation it listens to ends, hides the animated view and fades the adviser reward text
 * in from fully transparent, using the animator's default duration.
 */
package com.dalrifen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class AdviserRewardAnimationListener extends AnimatorListenerAdapter {
    public final View targetView;
    public final View rootView;

    public AdviserRewardAnimationListener(View v, View r) {
        targetView = v;
        rootView = r;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // INVISIBLE rather than GONE keeps the view's layout space, so the surrounding layout does
        // not shift as the reward text appears.
        targetView.setVisibility(View.INVISIBLE);
        View rewardTextView = rootView.findViewById(R.id.adviser_reward_text);
        rewardTextView.setAlpha(0F);
        rewardTextView.setVisibility(View.VISIBLE);
        rewardTextView.animate().alpha(1.0F).start();
    }
}
