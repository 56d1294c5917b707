/*
 * Runnable with two uses, picked by kind. Kind 0 starts hiding a FastScrollHelper's show/hide
 * animation. Any other value casts target to StaggeredGridLayoutManager and calls its X0.
 */
package unnamed;

import android.animation.ValueAnimator;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class AnimatorOrLayoutRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public AnimatorOrLayoutRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                FastScrollHelper fastScroller = (FastScrollHelper) this.target;
                int i = fastScroller.animationState;
                ValueAnimator valueAnimator = fastScroller.showHideAnimator;
                // State 1 cancels the running animator first and state 2 goes straight on. Every
                // other state returns and leaves the animator as it is.
                if (i != 1) {
                    if (i != 2) {
                        return;
                    }
                } else {
                    valueAnimator.cancel();
                }
                // State 3 is stored before the animator restarts. The cast below needs the
                // animator to hold float values, otherwise a ClassCastException is thrown.
                fastScroller.animationState = 3;
                // Animate from the current value back to 0 over 500 ms.
                valueAnimator.setFloatValues(((Float) valueAnimator.getAnimatedValue()).floatValue(), 0.0f);
                valueAnimator.setDuration(500);
                valueAnimator.start();
                return;
            default:
                ((StaggeredGridLayoutManager) this.target).X0();
                return;
        }
    }
}
