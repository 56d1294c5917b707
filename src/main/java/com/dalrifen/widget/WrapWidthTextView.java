/*
 * Shrinks a text view's measured width to its longest laid-out line plus compound padding. The
 * normal measurement runs first and supplies both the line layout and the height.
 */
package com.dalrifen.widget;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Устанавливает себе ширину по содержимому -- не шире, чем нужно для самой длинной строки.
 */
public class WrapWidthTextView extends AppCompatTextView {

    public WrapWidthTextView(Context context) {
        super(context);
    }

    public WrapWidthTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measuring through super first creates the Layout whose line widths are read below; the
        // height from this pass is kept.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = getLayout();
        // Before any layout exists, the superclass measurement is used unchanged.
        if (layout != null) {
            int lines = layout.getLineCount();
            float maxWidth = 0;
            for (int i = 0; i < lines; ++i) {
                if (layout.getLineWidth(i) > maxWidth) {
                    maxWidth = layout.getLineWidth(i);
                }
            }
            // Width is the widest line rounded up, plus left and right compound padding; for lines
            // of 120.3 and 98 px and 8px padding on each side, the result is 137.
            int width = (int) Math.ceil(maxWidth);
            width += getCompoundPaddingLeft();
            width += getCompoundPaddingRight();
            setMeasuredDimension(width, getMeasuredHeight());
        }
    }
}
