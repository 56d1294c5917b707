/*
 * Forwards drawable scheduling and unscheduling to a replaceable delegate, doing nothing while it
 * is null; invalidation requests are always dropped.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class DrawableCallbackProxy implements Drawable.Callback {
    /**
     * May be null or swapped at any time; each call reads it once into a local before use.
     */
    public Drawable.Callback delegate;

    @Override // android.graphics.drawable.Drawable.Callback
    public void invalidateDrawable(Drawable who) {
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        Drawable.Callback callback = this.delegate;
        if (callback != null) {
            callback.scheduleDrawable(who, what, when);
        }
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public void unscheduleDrawable(Drawable who, Runnable what) {
        Drawable.Callback callback = this.delegate;
        if (callback != null) {
            callback.unscheduleDrawable(who, what);
        }
    }
}
