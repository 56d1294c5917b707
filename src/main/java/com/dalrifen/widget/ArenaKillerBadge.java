/*
 * Supplies the arena killer icon as the drawable for this span, resolved from the given context's
 * theme.
 */
package com.dalrifen.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import unnamed.DrawableReplacementSpan;

public class ArenaKillerBadge extends DrawableReplacementSpan {
    @Override
    public final Drawable createDrawable(@NonNull Context context) {
        return context.getDrawable(R.drawable.ic_arena_killer);
    }

    /**
     * Passes a null context to the base span.
     */
    protected ArenaKillerBadge() {
        super(null);
    }

    public ArenaKillerBadge(Context context) {
        super(context);
    }
}
