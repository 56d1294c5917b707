/*
 * Animates the progress of an ImageView's drawable, using the framework transition classes, and
 * also holds the Property classes that write that progress. Built in code, it snapshots the
 * drawable's progress at start and end and animates between the two, like DrawerArrowTransition.
 * Built from XML, it sets fromAttributes and ignores the snapshots, instead playing a fixed 0 to 1
 * or 1 to 0 sweep chosen by the progress attribute. The animator changes the drawable only through
 * these properties, so the arrow setter must request the redraw itself.
 */
package com.dalrifen.drawercrossdrawable;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.transition.Transition;
import android.transition.TransitionValues;
import android.util.AttributeSet;
import android.util.Property;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.ProgressDrawable;

public class DrawerTransition extends Transition {

    /**
     * Set once an XML constructor gets an attribute array; both capture methods then record only
     * markers, and createAnimator plays the fixed sweep.
     */
    public boolean fromAttributes = false;
    public float initialProgress;

    @SuppressWarnings("unused")
    public DrawerTransition() {
    }

    @SuppressWarnings("unused")
    public DrawerTransition(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // When the progress attribute is absent, initialProgress stays 0 and fromAttributes is
        // still set, so the XML path then sweeps from 1 to 0.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DrawerCrossDrawable);
        if (a != null) {
            try {
                initialProgress = a.getFloat(R.styleable.DrawerCrossDrawable_progress, 0);
                fromAttributes = true;
            } finally {
                a.recycle();
            }
        }
    }

    @Override
    public void captureStartValues(@NonNull TransitionValues transitionValues) {
        String keyProgress = "drawer-transition:progress";
        // Only instances built in code snapshot real progress; the XML path always falls through
        // to the marker below.
        if (!fromAttributes) {
            final ImageView imageView = (ImageView) transitionValues.view;
            final Drawable drawable = imageView.getDrawable();
            if (drawable instanceof DrawerArrowDrawable) {
                transitionValues.values.put(
                        keyProgress, ((DrawerArrowDrawable) drawable).progress);
                return;
            } else if (drawable instanceof ProgressDrawable) {
                transitionValues.values.put(
                        keyProgress, ((ProgressDrawable) drawable).progress);
                return;
            }
        }
        transitionValues.values.put(keyProgress, "no-start-value");
    }

    @Override
    public void captureEndValues(@NonNull TransitionValues transitionValues) {
        String keyProgress = "drawer-transition:progress";
        if (!fromAttributes) {
            final ImageView imageView = (ImageView) transitionValues.view;
            final Drawable drawable = imageView.getDrawable();
            if (drawable instanceof DrawerArrowDrawable) {
                transitionValues.values.put(
                        keyProgress, ((DrawerArrowDrawable) drawable).progress);
                return;
            } else if (drawable instanceof ProgressDrawable) {
                transitionValues.values.put(
                        keyProgress, ((ProgressDrawable) drawable).progress);
                return;
            }
        }
        transitionValues.values.put(keyProgress, "no-end-value");
    }

    @Override
    public Animator createAnimator(@NonNull ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
        // Only the end view is required here, because the fixed sweep needs no snapshots and the
        // snapshot path checks the start value itself below.
        if (endValues == null || endValues.view == null) {
            return null;
        }
        final Drawable drawable = ((ImageView) endValues.view).getDrawable();

        ProgressProperty property = drawable instanceof ProgressDrawable ?
                new DrawableProgressProperty() : new ArrowProgressProperty();

        if (fromAttributes) {
            // Any positive attribute value plays 0 to 1, which on the arrow means menu to cross,
            // while 0 or a negative value plays 1 to 0.
            if (initialProgress > 0) {
                return ObjectAnimator.ofPropertyValuesHolder(
                        drawable,
                        PropertyValuesHolder.ofFloat(property, 0.0f, 1.0f)
                );
            } else {
                return ObjectAnimator.ofPropertyValuesHolder(
                        drawable,
                        PropertyValuesHolder.ofFloat(property, 1.0f, 0.0f)
                );
            }
        }

        // Null start values mean the view is appearing, with no progress to start from.
        Object startVal = startValues == null ? null : startValues.values.get("drawer-transition:progress");
        Object endVal = endValues.values.get("drawer-transition:progress");
        if (startVal instanceof Number && endVal instanceof Number) {
            return ObjectAnimator.ofPropertyValuesHolder(drawable, PropertyValuesHolder.ofFloat(
                    property,
                    ((Number) startVal).floatValue(),
                    ((Number) endVal).floatValue()
            ));
        }
        return null;

    }

    /**
     * Float property named "progress" that both transitions share; get always returns null, so
     * every animator must be given both end values, as each call here does.
     */
    public abstract static class ProgressProperty<T extends Drawable> extends Property<T, Float> {

        public ProgressProperty() {
            super(Float.class, "progress");
        }

        @Override
        public Float get(T object) {
            return null;
        }
    }

    public static class DrawableProgressProperty extends ProgressProperty<ProgressDrawable> {
        @Override
        public void set(ProgressDrawable object, Float value) {
            object.setProgress(value);
        }
    }

    /**
     * Writes the public field, because DrawerArrowDrawable has no progress setter of its own and
     * does not redraw when the field is simply assigned.
     */
    public static class ArrowProgressProperty extends ProgressProperty<DrawerArrowDrawable> {
        @Override
        public void set(DrawerArrowDrawable object, Float value) {
            // Skips the invalidate when the animated value equals the current progress, so
            // repeated frames at the same value trigger no redraw.
            if (object.progress != value) {
                object.progress = value;
                object.invalidateSelf();
            }
        }
    }

}
