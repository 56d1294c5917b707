/*
 * Supplies the champion icon as the drawable for this span, resolved from the given context's
 * theme.
 */
package com.dalrifen.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import unnamed.DrawableReplacementSpan;

public class ChampionBadge extends DrawableReplacementSpan {
    @Override
    public final Drawable createDrawable(@NonNull Context context) {
        return context.getDrawable(R.drawable.ic_champion);
    }

    /**
     * Passes a null context to the base span.
     */
    protected ChampionBadge() {
        super(null);
    }

    public ChampionBadge(Context context) {
        super(context);
    }
}
