/*
 * Drives an AnimationDrawable's frame index, forward or reversed, with an ObjectAnimator whose
 * duration and timing come from a FrameAnimationInterpolator; cancel, reverse and start pass
 * straight to that animator.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;

public final class FrameAnimationTransition extends DiffCallback2 {
    public final boolean seekable;
    public final ObjectAnimator animator;

    public FrameAnimationTransition(AnimationDrawable drawable, boolean isReversed, boolean isSeekable) {
        super(0);
        int numberOfFrames = drawable.getNumberOfFrames();
        // For example, 5 frames animate currentIndex from 0 to 4 forward, or from 4 to 0 reversed;
        // a single frame gives 0 to 0.
        int fromIndex = isReversed ? numberOfFrames - 1 : 0;
        int toIndex = isReversed ? 0 : numberOfFrames - 1;
        FrameAnimationInterpolator interpolator = new FrameAnimationInterpolator(drawable, isReversed);
        ObjectAnimator animator = ObjectAnimator.ofInt(drawable, "currentIndex", new int[]{fromIndex, toIndex});
        // Auto-cancel stops any other running ObjectAnimator on the same drawable and property
        // when this one starts.
        animator.setAutoCancel(true);
        animator.setDuration(interpolator.totalDuration);
        animator.setInterpolator(interpolator);

        this.seekable = isSeekable;
        this.animator = animator;
    }

    @Override
    public final void cancel() {
        this.animator.cancel();
    }

    @Override
    public final boolean isSeekable() {
        return this.seekable;
    }

    @Override
    public final void reverse() {
        this.animator.reverse();
    }

    @Override
    public final void start() {
        this.animator.start();
    }
}
