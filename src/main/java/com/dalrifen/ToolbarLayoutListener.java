package com.dalrifen;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

/**
 * Animation end that posts a restart of the animation to the toolbar's message queue, so it runs after
 * the toolbar has been laid out.
 */
class ToolbarLayoutListener extends Animatable2Compat.AnimationCallback {
    public final GameActivity activity;
    public final AnimatedVectorDrawableCompat callback;

    public ToolbarLayoutListener(GameActivity activity, AnimatedVectorDrawableCompat callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Drawable drawable) {
        View toolbar = activity.findViewById(R.id.toolbar);
        // Nothing is posted when the layout has no toolbar.
        if (toolbar != null) {
            toolbar.post(callback::start);
        }
    }

}
