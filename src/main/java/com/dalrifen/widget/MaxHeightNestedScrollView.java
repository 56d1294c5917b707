/*
 * A NestedScrollView whose height can be capped by a layout_max_height attribute. It reads the cap
 * once at construction, then rewrites the height spec on every measure. Content shorter than the
 * cap still wraps, because the rewritten spec is AT_MOST.
 */
package com.dalrifen.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class MaxHeightNestedScrollView extends NestedScrollView {

    /**
     * Pixel cap from layout_max_height, or -1 when the attribute is absent, which turns capping
     * off.
     */
    public final int maxHeight;

    public MaxHeightNestedScrollView(Context context) {
        this(context, null);
    }

    public MaxHeightNestedScrollView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightNestedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Both default-style arguments are 0 here, so defStyle reaches only the superclass and
        // does not affect the max height lookup.
        final TypedArray attributes = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.MaxHeightNestedScrollView,
                0, 0
        );
        try {
            maxHeight = attributes.getDimensionPixelSize(R.styleable.MaxHeightNestedScrollView_layout_max_height, -1);
        } finally {
            // Recycling in finally returns the TypedArray even if reading the dimension throws.
            attributes.recycle();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight != -1) {
            // This caps the parent's height spec. For example, with an exact parent height of
            // 800px and a maxHeight of 300, the view measures at most 300.
            int cap = maxHeight;
            // An UNSPECIFIED parent gives no usable size, so only maxHeight applies; for example,
            // inside another scroller a cap of 300 becomes AT_MOST 300.
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                cap = Math.min(cap, MeasureSpec.getSize(heightMeasureSpec));
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(cap, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
