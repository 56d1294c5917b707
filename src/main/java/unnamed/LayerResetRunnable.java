/*
 * Runnable posted for a SlidingPaneLayout child. If the child is still attached to that pane, it
 * drops the child's layer and reapplies the dim paint from the child's layout params. In every
 * case it then removes itself from the pane's list of posted runnables.
 */
package unnamed;

import android.view.View;

import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import java.util.WeakHashMap;

public final class LayerResetRunnable implements Runnable {

    public final SlidingPaneLayout pane;
    public final View view;

    public LayerResetRunnable(SlidingPaneLayout layout, View child) {
        pane = layout;
        view = child;
    }

    @Override
    public final void run() {
        View child = view;
        if (child.getParent() == pane) {
            child.setLayerType(View.LAYER_TYPE_NONE, null);
            pane.getClass();
            SlidingPaneLayout.LayoutParams lp = (SlidingPaneLayout.LayoutParams) child.getLayoutParams();
            WeakHashMap animators = ViewAnimatorRegistry.animators;
            ViewCompatCache.setLayerPaint(child, lp.dimPaint);
        }
        pane.mPostedRunnables.remove(this);
    }
}
