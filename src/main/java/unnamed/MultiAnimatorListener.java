/*
 * One AnimatorListenerAdapter that serves several unrelated targets; the kind code given at
 * construction picks the action and the type that target is cast to. On end, kinds 0, 3, 5 and the
 * default clear references on the target, kind 5 only when it still holds this animation. Kind 1
 * calls the transition's m and unregisters the listener, kind 2 runs each ActionHolder, kind 4
 * notifies an AnimatedStateController, and kind 6 applies a checked state and starts another
 * animator. Only kinds 2 and 4 react to start and only kind 0 reacts to cancel; other kinds fall
 * back to the adapter's defaults.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.transition.Transition;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.transformation.ExpandableTransformationBehavior;

import java.util.ArrayList;

/**
 * Animator listener that picks what to do from its kind and target.
 */
public final class MultiAnimatorListener extends AnimatorListenerAdapter {
    /**
     * Must agree with the type of target; a mismatched pair throws ClassCastException when the
     * callback fires.
     */
    public final int kind;
    public final Object target;

    public MultiAnimatorListener(Object listener, int kind) {
        this.kind = kind;
        target = listener;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        switch (kind) {
            case 2:
                final ActionHolderGroup group = (ActionHolderGroup) target;
                // The holders are copied first, so the loop works on a snapshot even if the
                // group's list changes during it.
                ArrayList actions = new ArrayList(group.holders);
                int actionCount = actions.size();
                for (int i = 0; i < actionCount; i++) {
                    ((ActionHolder) actions.get(i)).getClass();
                }
                return;
            case 4:
                ((AnimatedStateController) target).onAnimationStarted();
                return;
            default:
                super.onAnimationStart(animation);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 0:
                final ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) target;
                // Cancel and end reset the same two fields, so the layout ends in the same state
                // however the animation stops.
                actionBarOverlayLayout.w = null;
                actionBarOverlayLayout.k = false;
                return;
            case 1:
                ((Transition) target).m();
                // Removes itself so that a reused animator does not call m again on a later run.
                animation.removeListener(this);
                return;
            case 2:
                final ActionHolderGroup group = (ActionHolderGroup) target;
                // Snapshot again, so holders added by a running action are not run in this pass.
                ArrayList actions = new ArrayList(group.holders);
                int actionCount = actions.size();
                for (int i = 0; i < actionCount; i++) {
                    ((ActionHolder) actions.get(i)).run();
                }
                return;
            case 3:
                ((HideBottomViewOnScrollBehavior) target).d = null;
                return;
            case 4:
                ((AnimatedStateController) target).onAnimationEnded();
                return;
            case 5:
                AnimatorHolder holder = (AnimatorHolder) target;
                // Cleared only when the holder still refers to this animation, so a newer animator
                // stored after this one started is kept.
                if (holder.animator == animation) {
                    holder.animator = null;
                }
                return;
            case 6:
                TouchHelper helper = (TouchHelper) target;
                // Applies the checked state and then starts helper.animator, chaining a second
                // animation after this one ends.
                helper.checkView.setChecked(helper.checkedState);
                helper.animator.start();
                return;
            // Every kind not listed, negatives included, lands here and expects an
            // ExpandableTransformationBehavior.
            default:
                ((ExpandableTransformationBehavior) target).b = null;
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        switch (kind) {
            case 0:
                final ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) target;
                actionBarOverlayLayout.w = null;
                actionBarOverlayLayout.k = false;
                return;
            default:
                super.onAnimationCancel(animation);
        }
    }
}
