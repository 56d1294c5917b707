/*
 * Forwards accessibility callbacks to the delegate held by an AccessibilityHost: each listener
 * method passes its arguments on to the matching method of host.delegate, which does the actual
 * work.
 */
package unnamed;

import android.view.View;

class AccessibilityDelegateAdapter implements AccessibilityDelegates.AccessibilityDelegateListener {
    public final AccessibilityHost host;

    public AccessibilityDelegateAdapter(AccessibilityHost host) {
        this.host = host;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host,
                                                        AccessibilityNodeInfoCompat info) {
        // The parameter named host shadows the field, so this.host is needed to reach the
        // delegate; the bare host is the View.
        this.host.delegate.initializeNodeInfo(host, info);
    }

    @Override
    public final void onPopulateAccessibilityEvent(View host,
                                                   AccessibilityNodeInfoCompat eventText) {
        this.host.delegate.populateEvent(host, eventText);
    }

    @Override
    public final void onRequestSendAccessibilityEvent(View host,
                                                      AccessibilityNodeInfoCompat event) {
        // Only the event is forwarded; the View argument is not passed on.
        this.host.delegate.requestSendEvent(event);
    }
}
