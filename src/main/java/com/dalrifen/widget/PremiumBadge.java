package com.dalrifen.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import unnamed.DrawableReplacementSpan;

/**
 * Supplies the premium icon as the drawable for this span, resolved from the given context's
 * theme.
 */
public class PremiumBadge extends DrawableReplacementSpan {
    @Override
    public final Drawable createDrawable(@NonNull Context context) {
        return context.getDrawable(R.drawable.ic_premium);
    }

    /**
     * Passes a null context to the base span.
     */
    protected PremiumBadge() {
        super(null);
    }

    public PremiumBadge(Context context) {
        super(context);
    }
}
