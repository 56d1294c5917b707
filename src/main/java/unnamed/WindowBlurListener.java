/*
 * Copies each blur change straight into the activity's overlayActive field, so the field holds the
 * latest reported state; nothing else is done here.
 */
package unnamed;

import com.dalrifen.GameActivity;

/** Tells the game window whether its blur overlay is shown (the chat prompt is left alone then). */
public final class WindowBlurListener implements BlurListener {
    public final GameActivity activity;

    public WindowBlurListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBlurStateChanged(boolean active) {
        activity.overlayActive = active;
    }
}
