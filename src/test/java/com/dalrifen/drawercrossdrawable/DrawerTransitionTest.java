/*
 * Checks that DrawerTransition reads the progress of an ImageView's drawable at the start and end
 * of a transition and builds a ValueAnimator that writes progress back into that drawable. The
 * capture helper fills TransitionValues the way the transition framework would, so createAnimator
 * can be called directly with a throwaway FrameLayout as the scene root. The tests then set the
 * animator's fraction by hand instead of letting it run over time.
 */
package com.dalrifen.drawercrossdrawable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.animation.ValueAnimator;
import android.content.Context;
import android.transition.TransitionValues;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ProgressDrawable;

/** The menu icon's transition between screens animates its drawable's progress. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTransitionTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Each record gets only one of the two capture calls, so the start and end values are separate
     * snapshots of the same view, taken on either side of a change.
     */
    private static TransitionValues capture(DrawerTransition transition, ImageView view, boolean start) {
        TransitionValues values = new TransitionValues();
        values.view = view;
        if (start) {
            transition.captureStartValues(values);
        } else {
            transition.captureEndValues(values);
        }
        return values;
    }

    @Test
    public void animatesTheArrowBetweenCapturedProgress() {
        DrawerArrowDrawable arrow = new DrawerArrowDrawable(context);
        ImageView view = new ImageView(context);
        view.setImageDrawable(arrow);
        DrawerTransition transition = new DrawerTransition();

        TransitionValues start = capture(transition, view, true);
        // Progress changes between the two captures, so the start holds 0 and the end holds 1.
        // Fractions 0 and 1 must then write exactly those values back, since the tolerance is
        // zero.
        arrow.progress = 1f;
        TransitionValues end = capture(transition, view, false);
        ValueAnimator animator = (ValueAnimator) transition.createAnimator(new FrameLayout(context), start, end);
        animator.setCurrentFraction(0f);
        assertEquals(0f, arrow.progress, 0f);
        animator.setCurrentFraction(1f);
        assertEquals(1f, arrow.progress, 0f);

        // A view whose drawable has no progress gets no animator.
        view.setImageDrawable(null);
        assertNull(transition.createAnimator(new FrameLayout(context),
                capture(transition, view, true), capture(transition, view, false)));
    }

    @Test
    public void inflatedTransitionRunsTheDirectionOfItsProgressAttribute() {
        ProgressDrawable icon = new ProgressDrawable(context);
        ImageView view = new ImageView(context);
        view.setImageDrawable(icon);
        // Both captures below read the same untouched drawable, yet the animator still runs from 0
        // to 1. The progress attribute of 1 in the inflated set therefore decides the direction,
        // not a difference between the captures.
        DrawerTransition opening = new DrawerTransition(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.progress, "1").build());

        ValueAnimator animator = (ValueAnimator) opening.createAnimator(new FrameLayout(context),
                capture(opening, view, true), capture(opening, view, false));
        animator.setCurrentFraction(0f);
        assertEquals(0f, icon.progress, 0f);
        animator.setCurrentFraction(1f);
        assertEquals(1f, icon.progress, 0f);
        // The field and getProgress are both checked, so the animator's write must also reach the
        // value the drawable reports.
        assertEquals(1f, icon.getProgress(), 0f);
    }
}
