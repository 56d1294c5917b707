/*
 * Animates the progress of an ImageView's drawable between two scenes, using the androidx
 * transition framework. Both capture methods store the progress of a DrawerArrowDrawable or a
 * ProgressDrawable under one shared key, or a string marker for any other drawable. createAnimator
 * then animates the end view's drawable between the two values, using the property classes from
 * DrawerTransition. Every target view must be an ImageView, because each method casts to it.
 */
package com.dalrifen.drawercrossdrawable;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.transition.Transition;
import androidx.transition.TransitionValues;

import unnamed.ProgressDrawable;

public class DrawerArrowTransition extends Transition {

    public DrawerArrowTransition() {
    }

    @Override
    public void captureEndValues(@NonNull TransitionValues transitionValues) {
        final ImageView imageView = (ImageView) transitionValues.view;
        final Drawable drawable = imageView.getDrawable();
        if (drawable instanceof DrawerArrowDrawable) {
            transitionValues.values.put(
                    "drawer-transition:progress", ((DrawerArrowDrawable) drawable).progress);
            return;
        } else if (drawable instanceof ProgressDrawable) {
            transitionValues.values.put(
                    "drawer-transition:progress", ((ProgressDrawable) drawable).progress);
            return;
        }
        // A String is not a Number, so this marker makes createAnimator return null and the view
        // is left unanimated.
        transitionValues.values.put("drawer-transition:progress", "no-end-value");
    }

    @Override
    public void captureStartValues(@NonNull TransitionValues transitionValues) {
        final ImageView imageView = (ImageView) transitionValues.view;
        final Drawable drawable = imageView.getDrawable();
        if (drawable instanceof DrawerArrowDrawable) {
            transitionValues.values.put(
                    "drawer-transition:progress", ((DrawerArrowDrawable) drawable).progress);
            return;
        } else if (drawable instanceof ProgressDrawable) {
            transitionValues.values.put(
                    "drawer-transition:progress", ((ProgressDrawable) drawable).progress);
            return;
        }
        transitionValues.values.put("drawer-transition:progress", "no-start-value");
    }

    @Override
    public Animator createAnimator(@NonNull ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
        // Unlike DrawerTransition, a missing start snapshot also means no animation, so views that
        // are only appearing are not animated.
        if (startValues == null || endValues == null || endValues.view == null) {
            return null;
        }
        final Drawable drawable = ((ImageView) endValues.view).getDrawable();

        // Every drawable other than a ProgressDrawable is driven through the arrow property, which
        // writes DrawerArrowDrawable.progress directly.
        DrawerTransition.ProgressProperty property = drawable instanceof ProgressDrawable ?
                new DrawerTransition.DrawableProgressProperty() : new DrawerTransition.ArrowProgressProperty();

        Object startVal = startValues.values.get("drawer-transition:progress");
        Object endVal = endValues.values.get("drawer-transition:progress");
        if (startVal instanceof Number && endVal instanceof Number) {
            // Both ends are passed explicitly, because the property's getter returns null; a start
            // snapshot of 0 and an end of 1 animates the arrow from menu to cross.
            return ObjectAnimator.ofPropertyValuesHolder(drawable, PropertyValuesHolder.ofFloat(
                    property,
                    ((Number) startVal).floatValue(),
                    ((Number) endVal).floatValue()
            ));
        }
        return null;

    }

}
