/*
 * Controls an overlay over the window's root content. Callers set the frame-clear drawable and the
 * listener, then call startBlur, which puts the drawable in as the overlay's background and
 * reports the current visibility. After that, each onVisibilityChanged call goes to the listener
 * until destroy stops delivery.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import eightbitlab.com.blurview.BlurView;

/**
 * The blur overlay's controller over the window's content root. The blur library is a stand-in
 * (no blur is drawn): the overlay shows the frame-clear drawable behind its scene, and the start
 * listener hears when the overlay is shown or hidden.
 */
public final class BlurEngine {
    public final BlurView blurView;
    public final ViewGroup rootView;
    /**
     * Stored through setAutoUpdate; nothing in this class reads it.
     */
    public boolean autoUpdate = true;
    /**
     * Gates delivery: visibility changes reach the listener only between startBlur and destroy.
     */
    public boolean started;
    /**
     * Must be set before startBlur for the background to show; if it is still null, the background
     * is cleared.
     */
    public Drawable frameClearDrawable;
    public BlurListener startBlurListener;

    public BlurEngine(BlurView blurView, ViewGroup rootView) {
        this.blurView = blurView;
        this.rootView = rootView;
    }

    public final void setAutoUpdate(boolean autoUpdate) {
        this.autoUpdate = autoUpdate;
    }

    public final void setFrameClearDrawable(Drawable drawable) {
        this.frameClearDrawable = drawable;
    }

    public final void setStartBlurListener(BlurListener listener) {
        this.startBlurListener = listener;
    }

    public final void startBlur() {
        // The flag is set first so that the visibility report just below gets through.
        started = true;
        blurView.setBackground(frameClearDrawable);
        onVisibilityChanged(blurView.getVisibility() == android.view.View.VISIBLE);
    }

    /** Called by the overlay when it is shown or hidden. */
    public final void onVisibilityChanged(boolean visible) {
        // Nothing is delivered before startBlur, after destroy, or while no listener is set.
        if (started && startBlurListener != null) {
            startBlurListener.onBlurStateChanged(visible);
        }
    }

    public final void destroy() {
        started = false;
        // Releasing the listener drops the reference to the screen that registered it, and later
        // visibility changes are ignored.
        startBlurListener = null;
    }
}
