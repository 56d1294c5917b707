/*
 * Supplies the musician icon as the drawable for this span, resolved from the given context's
 * theme.
 */
package com.dalrifen.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import unnamed.DrawableReplacementSpan;

public class MusicianBadge extends DrawableReplacementSpan {
    @Override
    public final Drawable createDrawable(@NonNull Context context) {
        return context.getDrawable(R.drawable.ic_musician);
    }

    /**
     * Passes a null context to the base span.
     */
    protected MusicianBadge() {
        super(null);
    }

    public MusicianBadge(Context context) {
        super(context);
    }
}
