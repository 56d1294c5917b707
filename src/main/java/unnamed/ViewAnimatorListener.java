/*
 * Animator listener with two modes chosen by the constructor. Mode 0 drives a ScrollIndicator's
 * state from its show/hide animation and ignores the end that follows a cancel. Mode 1 gives a
 * plain view a temporary hardware layer during the animation and restores full alpha at the end.
 * The layerHandled flag means a different thing in each mode.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import java.util.WeakHashMap;

public final class ViewAnimatorListener extends AnimatorListenerAdapter {
    public final Object target;
    public final int mode;
    /**
     * Mode 0: set by a cancel and cleared by the next end. Mode 1: true when onAnimationStart
     * switched the view to a hardware layer.
     */
    public boolean layerHandled = false;

    public ViewAnimatorListener(ScrollIndicator target) {
        this.mode = 0;
        this.target = target;
    }

    public ViewAnimatorListener(View target) {
        this.mode = 1;
        this.target = target;
    }


    @Override
    public final void onAnimationCancel(Animator animator) {
        switch (mode) {
            case 0: {
                // Android calls onAnimationEnd after onAnimationCancel, so this flag makes that
                // end return without touching the indicator state.
                layerHandled = true;
                return;
            }
            case 1: {
                super.onAnimationCancel(animator);
            }
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {

        switch (mode) {
            case 0: {
                // Clearing the flag here means only the end that follows a cancel is skipped; the
                // next normal end is handled.
                if (layerHandled) {
                    layerHandled = false;
                    return;
                }
                ScrollIndicator appCompatSpinner = (ScrollIndicator) target;
                // The animated value is unboxed to float. An end value of exactly 0.0 means the
                // indicator finished hidden, giving state 0; any other value, such as 1.0, gives
                // state 2 and a redraw.
                if ((float) appCompatSpinner.showHideAnimator.getAnimatedValue() == 0.0f) {
                    appCompatSpinner.animationState = 0;
                    appCompatSpinner.setState(0);
                } else {
                    appCompatSpinner.animationState = 2;
                    appCompatSpinner.hostView.invalidate();
                }
                return;
            }
            case 1: {
                View view = (View) target;
                // Alpha is restored to fully opaque whether or not a layer was added.
                ViewAlphaUtils.setAlpha(view, 1.0f);
                if (layerHandled) {
                    // Layer type 0 is View.LAYER_TYPE_NONE. It is restored only if this listener
                    // changed the layer, so a layer the view already had is kept.
                    view.setLayerType(0, null);
                }
            }
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (mode) {
            case 0: {
                super.onAnimationStart(animator);
                return;
            }
            case 1: {
                View view = (View) target;
                // Reads the shared view cache; the value itself is not used
                WeakHashMap viewCache = ViewCompatUtils.viewCache;
                // Only an attached view with no layer gets one. Type 2 is
                // View.LAYER_TYPE_HARDWARE, and the flag records that the end must undo it.
                if (ViewAttachUtils.isAttachedToWindow(view) && view.getLayerType() == 0) {
                    layerHandled = true;
                    view.setLayerType(2, null);
                }
            }
        }
    }
}
