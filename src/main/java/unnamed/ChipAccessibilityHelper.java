/*
 * Serves accessibility queries for the virtual children of a touch-exploration host. Node requests
 * copy the host's stored node info, and focus lookups read either the accessibility or the input
 * focus id. performAction sends host-level actions to the view; for virtual views it updates the
 * focus ids and sends events, or clicks a chip. Integer.MIN_VALUE in a focus id means no virtual
 * view holds that focus.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;

import java.util.WeakHashMap;

public final class ChipAccessibilityHelper extends NodeProviderCompat {
    public final TouchExplorationHost host;

    public ChipAccessibilityHelper(TouchExplorationHost host) {
        this.host = host;
    }

    @Override
    public final NodeInfoCompat createAccessibilityNodeInfo(int virtualViewId) {
        // obtain returns a copy, so the host's stored node is never handed out to the caller.
        AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain(host.getVirtualNode(virtualViewId).nodeInfo);
        return new NodeInfoCompat(info);
    }

    @Override
    public final NodeInfoCompat findFocus(int focusType) {
        int focusedId;
        TouchExplorationHost host = this.host;
        // Any other focus type, FOCUS_INPUT included, reads the input focus id.
        if (focusType == AccessibilityNodeInfo.FOCUS_ACCESSIBILITY) {
            focusedId = host.accessibilityFocusedId;
        } else {
            focusedId = host.inputFocusedId;
        }

        if (focusedId == Integer.MIN_VALUE) {
            return null;
        } else {
            return createAccessibilityNodeInfo(focusedId);
        }
    }

    @Override
    public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
        boolean result;
        TouchExplorationHost host = this.host;
        View view = host.view;
        // An id of -1 addresses the host view itself, so the action goes to the view's own
        // accessibility handling.
        if (virtualViewId != -1) {
            boolean handled = true;
            if (action != AccessibilityNodeInfo.ACTION_FOCUS) {
                if (action != AccessibilityNodeInfo.ACTION_CLEAR_FOCUS) {
                    result = false;
                    if (action != AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS) {
                        if (action != AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS) {
                            // The remaining actions assume the host is a ChipHolder; any other
                            // host type throws ClassCastException here.
                            ChipHolder chipHolder = (ChipHolder) host;
                            if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                                Chip chip = chipHolder.chip;
                                if (virtualViewId == 0) {
                                    return chip.performClick();
                                }
                                // Id 1 plays the click sound and runs the close-icon listener if
                                // one is set. It returns true only when a listener ran, although
                                // the event is sent either way; all other ids and actions return
                                // false.
                                if (virtualViewId == 1) {
                                    chip.playSoundEffect(0);
                                    View.OnClickListener onClickListener = chip.onCloseIconClickListener;
                                    if (onClickListener != null) {
                                        onClickListener.onClick(chip);
                                        result = true;
                                    }
                                    chip.touchHelper.sendEvent(1, 1);
                                }
                            }
                            return result;
                        }
                        // Only the current holder can clear accessibility focus; for any other id
                        // the call returns false and nothing changes.
                        if (host.accessibilityFocusedId == virtualViewId) {
                            host.accessibilityFocusedId = Integer.MIN_VALUE;
                            view.invalidate();
                            host.sendEvent(virtualViewId, 65536);
                        } else {
                            handled = false;
                        }
                    } else {
                        AccessibilityManager accessibilityManager = host.accessibilityManager;
                        // Accessibility focus is granted only while accessibility and touch
                        // exploration are both on; otherwise the call returns false.
                        if (accessibilityManager.isEnabled() && accessibilityManager.isTouchExplorationEnabled()) {
                            int previousId = host.accessibilityFocusedId;
                            if (previousId != virtualViewId) {
                                // The previous holder is cleared and notified before the new id is
                                // set, so at most one virtual view holds accessibility focus.
                                // Requesting focus for the current holder again returns false.
                                if (previousId != Integer.MIN_VALUE) {
                                    host.accessibilityFocusedId = Integer.MIN_VALUE;
                                    host.view.invalidate();
                                    host.sendEvent(previousId, 65536);
                                }
                                host.accessibilityFocusedId = virtualViewId;
                                view.invalidate();
                                host.sendEvent(virtualViewId, 32768);
                            } else {
                                handled = false;
                            }
                        } else {
                            handled = false;
                        }
                    }
                    result = handled;
                } else {
                    result = host.clearFocus(virtualViewId);
                }
            } else {
                result = host.requestFocus(virtualViewId);
            }
        } else {
            WeakHashMap tagMap = ViewCompatCache.tagMap;
            result = ViewCompatUtils.performAccessibilityAction(view, action, arguments);
        }
        return result;
    }
}
