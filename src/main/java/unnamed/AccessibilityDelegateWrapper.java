/*
 * Fills in accessibility node info for a host view, with the behavior picked by the integer given
 * at construction. Type 1 sets a hint on the node based on a MaterialCalendar's state. Every other
 * type runs the platform initialization and then removes the node's collection info.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.datepicker.MaterialCalendar;

public final class AccessibilityDelegateWrapper extends AccessibilityDelegateBase {
    public final int actionType;
    public final Object owner;

    public AccessibilityDelegateWrapper(Object target, int id) {
        super();
        this.actionType = id;
        this.owner = target;
    }

    @Override
    public final void onInitializeNodeInfo(View host, NodeInfoWrapper info) {
        AccessibilityNodeInfo p1 = info.info;
        // Every branch first runs the platform delegate's default initialization, so the changes
        // after it are applied on top of the standard node data.
        switch (this.actionType) {
            case 0:
                super.platformDelegate.onInitializeAccessibilityNodeInfo(host, p1);
                p1.setCollectionInfo(null);
                break;
            case 1:
                super.platformDelegate.onInitializeAccessibilityNodeInfo(host, p1);
                MaterialCalendar materialCalendar = (MaterialCalendar) this.owner;
                // When w0 is VISIBLE the hint uses the to-year-selection string, and otherwise the
                // to-day-selection string; both strings are resolved through H.
                String stateDescription =
                        materialCalendar.w0.getVisibility() == View.VISIBLE
                                ? materialCalendar.H(ResourceIds.mtrl_picker_toggle_to_year_selection)
                                : materialCalendar.H(ResourceIds.mtrl_picker_toggle_to_day_selection);
                info.setHintText(stateDescription);
                break;
            default:
                super.platformDelegate.onInitializeAccessibilityNodeInfo(host, p1);
                p1.setCollectionInfo(null);
        }
    }
}
