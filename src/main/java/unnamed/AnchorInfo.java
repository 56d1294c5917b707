/*
 * Anchor state tied to one FlexboxLayoutManager: item position, flex line, pixel coordinate and
 * whether layout starts from the end. reset puts every field except perpendicularCoordinate back
 * to unassigned markers and derives layoutFromEnd from the manager's s(), r and q.
 * assignCoordinate reads layoutFromEnd to pick between two values from the manager's D, so its
 * result depends on what reset or a caller last stored there.
 */
package unnamed;

import com.google.android.flexbox.FlexboxLayoutManager;

public final class AnchorInfo {
    public int flexLinePosition;
    public boolean layoutFromEnd;
    public final FlexboxLayoutManager layoutManager;
    public int coordinate;
    public int perpendicularCoordinate;
    public int position;
    public boolean valid;
    public boolean assignedFromSavedState;

    public AnchorInfo(final FlexboxLayoutManager flexboxlayoutmanager) {
        this.layoutManager = flexboxlayoutmanager;
        // Only the constructor sets perpendicularCoordinate; reset leaves it untouched.
        this.perpendicularCoordinate = 0;
    }

    public static void assignCoordinate(final AnchorInfo navigationinfo) {
        final FlexboxLayoutManager layoutManager = navigationinfo.layoutManager;
        // When s() is false and v is set, the start-side coordinate is o minus D.k() instead of
        // D.k() itself. The end side is D.g() either way. For example, o of 1080 and D.k() of 40
        // give 1040.
        if (!layoutManager.s() && layoutManager.v) {
            navigationinfo.coordinate = navigationinfo.layoutFromEnd
                    ? layoutManager.D.g()
                    : layoutManager.o - layoutManager.D.k();
        }
        else {
            navigationinfo.coordinate = navigationinfo.layoutFromEnd
                    ? layoutManager.D.g()
                    : layoutManager.D.k();
        }
    }

    public static void reset(final AnchorInfo navigationinfo) {
        // The values -1 and Integer.MIN_VALUE act as not-yet-assigned markers, and valid and
        // assignedFromSavedState start false.
        navigationinfo.position = -1;
        navigationinfo.flexLinePosition = -1;
        navigationinfo.coordinate = Integer.MIN_VALUE;
        navigationinfo.valid = false;
        navigationinfo.assignedFromSavedState = false;
        final FlexboxLayoutManager layoutManager = navigationinfo.layoutManager;
        boolean layoutFromEnd = true;
        // layoutFromEnd starts true and is cleared unless the matching test holds. With r equal to
        // 0 it needs q to be 1 when s() is true, or 3 when s() is false. With any other r it needs
        // r to be 2. For example, s() false, r 0 and q 3 give true.
        if (layoutManager.s()) {
            if (layoutManager.r == 0) {
                if (layoutManager.q != 1) {
                    layoutFromEnd = false;
                }
                navigationinfo.layoutFromEnd = layoutFromEnd;
            }
            else {
                if (layoutManager.r != 2) {
                    layoutFromEnd = false;
                }
                navigationinfo.layoutFromEnd = layoutFromEnd;
            }
        }
        else if (layoutManager.r == 0) {
            if (layoutManager.q != 3) {
                layoutFromEnd = false;
            }
            navigationinfo.layoutFromEnd = layoutFromEnd;
        }
        else {
            if (layoutManager.r != 2) {
                layoutFromEnd = false;
            }
            navigationinfo.layoutFromEnd = layoutFromEnd;
        }
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("AnchorInfo{mPosition=");
        sb.append(this.position);
        sb.append(", mFlexLinePosition=");
        sb.append(this.flexLinePosition);
        sb.append(", mCoordinate=");
        sb.append(this.coordinate);
        sb.append(", mPerpendicularCoordinate=");
        sb.append(this.perpendicularCoordinate);
        sb.append(", mLayoutFromEnd=");
        sb.append(this.layoutFromEnd);
        sb.append(", mValid=");
        sb.append(this.valid);
        sb.append(", mAssignedFromSavedState=");
        sb.append(this.assignedFromSavedState);
        sb.append('}');
        return sb.toString();
    }
}
