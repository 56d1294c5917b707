/*
 * Tracks a floating action button's show or hide animation on its host. Start marks the host as
 * animating and records the animator. End resets that state and, unless the run was cancelled,
 * applies the final visibility and notifies the optional callback.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabAnimationListener extends AnimatorListenerAdapter {

    public final FabAnimationHost host;
    public final boolean gone;
    public final MultiPurposeHandler callback;
    public boolean cancelled;


    public FabAnimationListener(FabAnimationHost host, boolean gone, MultiPurposeHandler callback) {
        this.host = host;
        this.gone = gone;
        this.callback = callback;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // Visibility 0 is View.VISIBLE, so the view is shown while the animation plays.
        this.host.view.setInternalVisibility(0, this.gone);
        this.host.animState = 1;
        this.host.currentAnimator = animator;
        // The flag is reset on each start so a listener reused for a later run is not stuck as
        // cancelled.
        this.cancelled = false;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // Animators call onAnimationEnd after onAnimationCancel, and this flag lets that end call
        // skip the final hide.
        this.cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        FabAnimationHost host = this.host;
        // State and animator are cleared even for a cancelled run, so the host never keeps a
        // finished animator.
        host.animState = 0;
        host.currentAnimator = null;
        if (!this.cancelled) {
            host = this.host;
            // GONE when hiding completely, INVISIBLE otherwise
            int visibility = this.gone ? 8 : 4;
            host.view.setInternalVisibility(visibility, this.gone);
            if (this.callback != null) {
                ((DiffCallback2) this.callback.source).onAnimationFinished((FloatingActionButton) this.callback.cache);
            }
        }

    }
}
