/*
 * Finishes work after an action bar animation, picked by kind. Kind 0 completes a hide: when an
 * overlay exists it zeroes the translation of the overlay and content views, then hides the
 * content view, ends any open action mode and asks the overlay layout to reapply window insets.
 * Any other kind only drops the animator reference and requests a new layout.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import java.util.WeakHashMap;

public final class ActionBarHideTask extends ViewListenerAdapter {

    public final int kind;
    public final ActionBarOwner owner;

    public final void run() {
        switch (kind) {
            case 0:
                if (owner.hasOverlay) {
                    View overlayView = owner.overlayView;
                    if (overlayView != null) {
                        overlayView.setTranslationY(0.0F);
                        owner.contentView.setTranslationY(0.0F);
                    }
                }
                // 8 is View.GONE. Setting currentAnimator to null afterwards marks that no
                // animation is running on the owner.
                owner.contentView.setVisibility(8);
                owner.contentView.setTransitioning(false);
                owner.currentAnimator = null;
                if (owner.actionMode != null) {
                    owner.actionMode.finish(owner.actionModeCallback);
                    owner.actionModeCallback = null;
                    owner.actionMode = null;
                }
                ActionBarOverlayLayout overlayLayout = owner.overlayLayout;
                if (overlayLayout != null) {
                    WeakHashMap tags = ViewCompatCache.tags;
                    WindowInsetsHelper.requestApplyInsets(overlayLayout);
                }
                return;
            default:
                owner.currentAnimator = null;
                owner.contentView.requestLayout();
                return;
        }
    }

    public ActionBarHideTask(ActionBarOwner actionbarowner, int i)
    {
        super();
        kind = i;
        owner = actionbarowner;
    }
}
