/*
 * Adapts an AccessibilityDelegateHost to the AccessibilityDelegateHelper listener interface. The
 * initialize and populate calls go straight to the host's listener field, and the event callback
 * does nothing.
 */
package unnamed;

import android.view.View;

class AccessibilityDelegateForwarder implements AccessibilityDelegateHelper.AccessibilityDelegateListener {
    public final AccessibilityDelegateHost delegate;

    public AccessibilityDelegateForwarder(AccessibilityDelegateHost delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onInitializeAccessibility(View view, NodeInfo info) {
        // The host's listener is read at call time, so the field can be set after this forwarder
        // is built.
        delegate.listener.onInitializeAccessibility(view, info);
    }

    @Override
    public final void onAccessibilityEventNoop(View view, NodeInfo info) {
        // No operation needed
    }

    @Override
    public final void onPopulateAccessibility(View view, NodeInfo info) {
        delegate.listener.onPopulateAccessibility(view, info);
    }

}
