/*
 * Ties a view's visibility to an animation: when showing, the view becomes VISIBLE (0) at the
 * start; when hiding, it becomes INVISIBLE (4) at the end, so it stays on screen for the whole
 * animation either way.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {
    public final boolean visible;
    public final View view;

    public VisibilityAnimatorListener(boolean visible, View view) {
        super();
        this.visible = visible;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if(!this.visible) {
            // INVISIBLE keeps the view's layout space, unlike GONE.
            this.view.setVisibility(4);
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        if(this.visible) {
            this.view.setVisibility(0);
        }
    }
}
