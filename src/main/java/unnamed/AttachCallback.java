/*
 * Cleans up a popup when its view leaves the window: the popup's global layout listener is removed
 * from its stored ViewTreeObserver, then this listener unregisters itself, so it runs once per
 * registration. kind picks the popup type, 0 for CascadingPopup and any other value for
 * StandardPopup; both branches take the same steps.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class AttachCallback implements View.OnAttachStateChangeListener {
    public final int kind;
    public final ViewTreeTarget target;

    public AttachCallback(ViewTreeTarget observer, int kind) {
        this.kind = kind;
        this.target = observer;
    }

    /**
     * Attaching needs no work; only detaching matters.
     */
    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
        switch (this.kind) {
            case 0:
                CascadingPopup cascadingPopup = (CascadingPopup) this.target;
                ViewTreeObserver viewTreeObserver = cascadingPopup.treeObserver;
                if (viewTreeObserver != null) {
                    // A ViewTreeObserver that is no longer alive throws when used, so it is
                    // swapped for the view's current one before the removal.
                    if (!viewTreeObserver.isAlive()) {
                        cascadingPopup.treeObserver = view.getViewTreeObserver();
                    }
                    cascadingPopup.treeObserver.removeGlobalOnLayoutListener(cascadingPopup.layoutListener);
                }
                view.removeOnAttachStateChangeListener(this);
                return;
            default:
                StandardPopup standardPopup = (StandardPopup) this.target;
                ViewTreeObserver viewTreeObserver2 = standardPopup.treeObserver;
                if (viewTreeObserver2 != null) {
                    if (!viewTreeObserver2.isAlive()) {
                        standardPopup.treeObserver = view.getViewTreeObserver();
                    }
                    standardPopup.treeObserver.removeGlobalOnLayoutListener(standardPopup.layoutListener);
                }
                view.removeOnAttachStateChangeListener(this);
                return;
        }
    }
}
