/*
 * Forwards the create, prepare and item-click calls of an action mode to the wrapped delegate and
 * returns whatever it returns. On destroy it also cleans up the shared ReceiverHost. It removes a
 * pending dismiss callback when a popup window exists, fades the action view out, dismisses the
 * helper and finally clears the host's actionMode reference.
 */
package unnamed;

import android.view.MenuItem;

public final class ActionModeCallbackWrapper implements ActionModeCallback {

    public final ActionModeCallback delegate;
    public final ReceiverHost host;

    public ActionModeCallbackWrapper(ReceiverHost host, ActionModeDelegate delegate) {
        this.host = host;
        this.delegate = delegate;
    }

    @Override
    public final boolean onCreateActionMode(ActionModeBase actionMode, ActionMenuBuilder menuBuilder) {
        return delegate.onCreateActionMode(actionMode, menuBuilder);
    }

    @Override
    public final boolean onActionItemClicked(ActionModeBase actionMode, MenuItem menuItem) {
        return delegate.onActionItemClicked(actionMode, menuItem);
    }

    @Override
    public final void onDestroyActionMode(ActionModeBase actionMode) {
        // The delegate is told first, so it still sees the host state as it was before the cleanup
        // below.
        delegate.onDestroyActionMode(actionMode);
        ReceiverHost host = this.host;
        // The dismiss runnable is only removed from the decor view when a popup window is present.
        if (host.popupWindow != null)
            host.window.getDecorView().removeCallbacks(host.dismissRunnable);
        if (host.actionView != null) {
            ViewAnimation viewAnimation = host.fadeAnimation;
            // Any fade still running is cancelled so that two alpha animations never drive the
            // same view at once.
            if (viewAnimation != null)
                viewAnimation.cancel();
            ViewAnimation animate = ViewAnimations.animate(host.actionView);
            animate.setAlpha(0.0f);
            // The new fade is stored on the host so a later destroy, or other host code, can
            // cancel it.
            host.fadeAnimation = animate;
            animate.setListener(new AnimationEndListener(this, 2));
        }
        ActionModeHelper actionModeHelper = host.helper;
        if (actionModeHelper != null)
            actionModeHelper.dismiss();
        // actionMode is cleared last, after every other piece of teardown has run.
        host.actionMode = null;
    }

    @Override
    public final boolean onPrepareActionMode(ActionModeBase actionMode, ActionMenuBuilder menuBuilder) {
        return delegate.onPrepareActionMode(actionMode, menuBuilder);
    }
}
