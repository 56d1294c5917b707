/*
 * Animator listener that copies each animated fraction onto both scrollbar drawables as alpha and
 * then asks the host view to redraw.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class AlphaAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final ScrollbarDecoration owner;

    public AlphaAnimatorUpdater(ScrollbarDecoration owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // A fraction of 0.5 gives 127, because 127.5 is truncated by the int cast.
        int alpha = (int)(255.0f * (Float)valueAnimator.getAnimatedValue());
        owner.thumbDrawable.setAlpha(alpha);
        owner.trackDrawable.setAlpha(alpha);
        owner.hostView.invalidate();
    }
}
