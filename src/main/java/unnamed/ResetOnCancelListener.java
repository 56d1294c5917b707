/*
 * When the animation it listens to is cancelled, stops the held animator if it has started and
 * puts the target view back to the alpha and translation values given at construction.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

public final class ResetOnCancelListener extends AnimatorListenerAdapter {

    public final Animator animator;
    public final View target;
    public final float startAlpha;
    public final float startTranslationX;
    public final float startTranslationY;

    public ResetOnCancelListener(ObjectAnimator objectAnimator, View target, float startAlpha, float startTranslationX, float startTranslationY) {
        this.animator = objectAnimator;
        this.target = target;
        this.startAlpha = startAlpha;
        this.startTranslationX = startTranslationX;
        this.startTranslationY = startTranslationY;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        if (animator.isStarted()) {
            animator.cancel();
        }
        // Restoring all three values keeps a cancel from leaving the view half-faded or offset.
        target.setAlpha(startAlpha);
        target.setTranslationX(startTranslationX);
        target.setTranslationY(startTranslationY);
    }
}
