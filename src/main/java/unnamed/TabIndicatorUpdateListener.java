/*
 * Moves a tab layout's indicator edges between two positions as an animator runs. On each frame,
 * the start and end values of the left and right edges are blended linearly by the animated
 * fraction. The results are written into the layout's g and h, and an animation-timed redraw is
 * requested.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import java.util.WeakHashMap;

/**
 * An animation listener which updates a tab's selection indicator.
 */
public final class TabIndicatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final com.google.android.material.tabs.a tabLayout;
    public final int startLeft;
    public final int endLeft;
    public final int startRight;
    public final int endRight;

    public TabIndicatorUpdateListener(com.google.android.material.tabs.a layout,
                                      int startLeft, int endLeft,
                                      int startRight, int endRight) {
        tabLayout = layout;
        this.startLeft = startLeft;
        this.endLeft = endLeft;
        this.startRight = startRight;
        this.endRight = endRight;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float fraction = valueAnimator.getAnimatedFraction();
        LinearInterpolator linear = Interpolators.linear;
        // Example: startLeft 100, endLeft 300 and fraction 0.25 give round(50) + 100 = 150.
        int newLeft = Math.round((endLeft - startLeft) * fraction) + startLeft;
        int newRight = Math.round(fraction * (endRight - startRight)) + startRight;

        // A redraw is requested only when a rounded edge actually moved, so frames with no pixel
        // change are skipped.
        if (newLeft != tabLayout.g || newRight != tabLayout.h) {
            tabLayout.g = newLeft;
            tabLayout.h = newRight;
            WeakHashMap viewMap = ViewCompatHelper.viewMap;
            ViewCompatApi.postInvalidateOnAnimation(tabLayout);
        }
    }
}
