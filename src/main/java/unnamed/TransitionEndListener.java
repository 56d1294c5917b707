/*
 * Animator listener that, when a fragment's animation ends, finishes the container's view
 * transition, clears the animator slot returned by fragment.y(), and reports completion once the
 * view has left the container.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

public final class TransitionEndListener extends AnimatorListenerAdapter {
    public final ViewGroup container;
    public final View view;
    public final androidx.fragment.app.a fragment;
    public final AnimationEndCallback transitionImpl;
    public final CancelSignal callback;

    public TransitionEndListener(ViewGroup container, View view, androidx.fragment.app.a fragment, AnimationEndCallback transitionImpl, CancelSignal callback) {
        this.container = container;
        this.view = view;
        this.fragment = fragment;
        this.transitionImpl = transitionImpl;
        this.callback = callback;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Ends the transition started on this view so the container can complete its pending
        // removal.
        container.endViewTransition(view);
        FragmentAnimState animState = fragment.J;
        // The animator from fragment.J is captured before fragment.y().animator is cleared on the
        // next line.
        Animator animator2 = animState == null ? null : animState.animator;
        fragment.y().animator = null;
        // Completion is reported only when an animator was present and the view is no longer a
        // child. indexOfChild returns -1 for a view the container does not hold.
        if (animator2 != null && container.indexOfChild(view) < 0) {
            transitionImpl.onAnimationComplete(fragment, callback);
        }
    }

}
