/*
 * The outline width and colour are read once from layout attributes. Each draw then switches the
 * shared text paint between stroke and fill settings. The second pass restores the paint to FILL
 * with zero stroke width, which other code reading this paint after drawing will see.
 */
package com.dalrifen.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Рисует текст в два слоя поверх друг -- первым обводка, вторым внутренний цвет.
 */
public class OutlineTextView extends AppCompatTextView {
    public final int outlineWidth;
    public final int outlineColor;

    public OutlineTextView(Context context) {
        this(context, null);
    }

    public OutlineTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OutlineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final TypedArray attributes = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.OutlineTextView,
                0, 0
        );
        try {
            // Without the attributes, width is -1 pixels and colour is transparent, so the outline
            // pass draws nothing visible.
            outlineWidth = attributes.getDimensionPixelSize(R.styleable.OutlineTextView_outline_width, -1);
            outlineColor = attributes.getColor(R.styleable.OutlineTextView_outline_color, Color.TRANSPARENT);
        } finally {
            attributes.recycle();
        }
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        // Only the default colour of the text ColorStateList is kept. Restoring it with
        // setTextColor(int) replaces any state-dependent colours with that single colour from the
        // first draw on.
        final int internalColor = this.getTextColors().getDefaultColor();

        this.setTextColor(this.outlineColor);
        this.getPaint().setStrokeWidth(this.outlineWidth);
        this.getPaint().setStyle(Paint.Style.STROKE);
        super.onDraw(canvas);

        this.setTextColor(internalColor);
        // Stroke width and style must be reset before the fill pass; otherwise the inner text
        // would be drawn as a second outline.
        this.getPaint().setStrokeWidth(0);
        this.getPaint().setStyle(Paint.Style.FILL);
        super.onDraw(canvas);
    }
}
