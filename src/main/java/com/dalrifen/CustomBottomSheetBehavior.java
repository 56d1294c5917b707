/*
 * Extends the material bottom sheet with a height-change hook after layout, a fixed peek height in
 * the layout editor, and filtering of nested pre-scrolls. CoordinatorLayout calls onLayoutChild on
 * each layout pass; after the base layout runs, the parent's height is compared with lastHeight
 * and heightListener is told only when it differs.
 */
package com.dalrifen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import unnamed.HeightChangeListener;

/**
 * Bottom sheet that ignores non-touch nested pre-scrolls and nested pre-scrolls
 * while expanded, and reports parent height changes to a listener.
 *
 * @param <V> View this behavior interacts with
 */
public class CustomBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    /**
     * Starts at -1, which no real height equals, so the first layout with a listener attached
     * always reports.
     */
    public int lastHeight = -1;
    public HeightChangeListener heightListener;

    public CustomBottomSheetBehavior() {
        super();
    }

    public CustomBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child,
            @NonNull MotionEvent event) {
        event.getAction();

        return super.onInterceptTouchEvent(parent, child, event);
    }

    @Override
    public final boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull V child, int layoutDirection) {
        if (child.isInEditMode()) {
            // Fixed value for the layout editor preview
            setPeekHeight(260);
        }

        super.onLayoutChild(parent, child, layoutDirection);

        // lastHeight only updates while a listener is attached, so a listener set later still gets
        // called on the next layout.
        if (heightListener != null && parent.getHeight() != lastHeight) {
            lastHeight = parent.getHeight();
            heightListener.onHeightChanged(child);
        }

        // Returns true in every case, telling the coordinator that this behavior has laid out the
        // child.
        return true;
    }

    @Override
    public final void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child,
            @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // Fling-driven nested scrolling never moves the sheet.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            return;
        }

        // While expanded, consumed is left untouched, so the scrolling child keeps the full delta.
        if (getState() != STATE_EXPANDED) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }
    }
}
