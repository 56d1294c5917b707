/*
 * Snap helper for a ViewPager2 that lines child views up on the centre of the layout area.
 * findSnapView and calculateDistanceToFinalSnap use findCenterView and distanceToCenter to pick
 * the child nearest the centre and the offset to it, while findTargetSnapPosition picks the
 * adapter position a fling should land on from the children on each side of the centre and the
 * sign of the velocity. Axis measurements come from horizontalHelper and verticalHelper, which are
 * created lazily and replaced when another layout manager is passed. No snap view is chosen while
 * a fake drag is in progress.
 */
package unnamed;

import android.graphics.PointF;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class ViewPagerSnapHelper extends ScrollIdleHandler {
    public final ViewPager2 viewPager;
    /**
     * Both helper fields are rebuilt by their getters when null or tied to another layout manager,
     * so each call gets a helper matching its argument.
     */
    public androidx.recyclerview.widget.h horizontalHelper;
    public androidx.recyclerview.widget.i verticalHelper;

    @Override
    public final int[] calculateDistanceToFinalSnap(androidx.recyclerview.widget.p layoutManager, View view) {
        // Index 0 holds the offset for the horizontalHelper axis (used when layoutManager.x() is
        // true) and index 1 the offset for the verticalHelper axis (used when y() is true); an
        // axis whose check is false gets 0, and a positive value means the view's centre lies past
        // the area's centre.
        int[] windowInsets = new int[2];
        if (layoutManager.x()) {
            windowInsets[0] = distanceToCenter(view, getHorizontalHelper(layoutManager));
        } else {
            windowInsets[0] = 0;
        }
        if (layoutManager.y()) {
            windowInsets[1] = distanceToCenter(view, getVerticalHelper(layoutManager));
        } else {
            windowInsets[1] = 0;
        }
        return windowInsets;
    }

    @Override
    public final SnapScroller createScroller(androidx.recyclerview.widget.p layoutManager) {
        // Without ScrollVectorSource no scroller is created and null is returned.
        if (!(layoutManager instanceof ScrollVectorSource)) {
            return null;
        }
        return new SnapScroller(this, this.recyclerView.getContext(), 0);
    }

    @Override
    public final View findSnapView(androidx.recyclerview.widget.p layoutManager) {
        // While the pager's tracker reports fakeDragging, null is returned so no view is chosen
        // for snapping.
        if (((ScrollEventTracker) this.viewPager.n.b).fakeDragging) {
            return null;
        }
        // y() is checked before x(), so when both are true the verticalHelper is used;
        // findTargetSnapPosition chooses its helper in the same order.
        if (layoutManager.y()) {
            return findCenterView(layoutManager, getVerticalHelper(layoutManager));
        }
        if (layoutManager.x()) {
            return findCenterView(layoutManager, getHorizontalHelper(layoutManager));
        }
        return null;
    }

    @Override
    public final int findTargetSnapPosition(androidx.recyclerview.widget.p layoutManager, int velocityX, int velocityY) {
        boolean isForwardFling;
        View targetView;
        boolean getNextItemAlignForwardFlingFromPointF;
        int layoutManagerItemCount = layoutManager.T();
        // With an item count of 0 the method falls through to -1, as it also does when neither y()
        // nor x() yields a helper.
        if (layoutManagerItemCount != 0) {
            AxisHelper helper = null;
            if (layoutManager.y()) {
                helper = getVerticalHelper(layoutManager);
            } else if (layoutManager.x()) {
                helper = getHorizontalHelper(layoutManager);
            }
            if (helper != null) {
                int layoutManagerChildCount = layoutManager.Q();
                View closestChildBeforeCenter = null;
                View closestChildAfterCenter = null;
                // Non-positive distances compete for the nearest child before the centre (largest
                // value) and non-negative ones for the nearest after it (smallest value); e.g.
                // distances -120, -10 and 90 pick -10 and 90, and a child at exactly 0 fills both.
                int distanceBeforeCenter = Integer.MIN_VALUE;
                int distanceAfterCenter = Integer.MAX_VALUE;
                for (int i = 0; i < layoutManagerChildCount; i++) {
                    View child = layoutManager.P(i);
                    if (child != null) {
                        int distance = distanceToCenter(child, helper);
                        if (distance <= 0 && distance > distanceBeforeCenter) {
                            closestChildBeforeCenter = child;
                            distanceBeforeCenter = distance;
                        }
                        if (distance >= 0 && distance < distanceAfterCenter) {
                            closestChildAfterCenter = child;
                            distanceAfterCenter = distance;
                        }
                    }
                }
                // Direction comes from velocityX whenever x() is true, even if y() chose the
                // verticalHelper above; a positive velocity counts as forward.
                if (layoutManager.x()) {
                    isForwardFling = velocityX > 0;
                } else {
                    isForwardFling = velocityY > 0;
                }
                // A child on the fling side of the centre is returned directly; otherwise the
                // nearest child on the other side becomes the base and is stepped by one position.
                if (isForwardFling && closestChildAfterCenter != null) {
                    return androidx.recyclerview.widget.p.W(closestChildAfterCenter);
                } else if (!isForwardFling && closestChildBeforeCenter != null) {
                    return androidx.recyclerview.widget.p.W(closestChildBeforeCenter);
                } else if (isForwardFling) {
                    targetView = closestChildBeforeCenter;
                } else {
                    targetView = closestChildAfterCenter;
                }
                if (targetView != null) {
                    int currentPosition = androidx.recyclerview.widget.p.W(targetView);
                    int totalItemCount = layoutManager.T();
                    if (layoutManager instanceof ScrollVectorSource) {
                        PointF vectorForEnd = ((ScrollVectorSource) layoutManager).computeScrollVectorForPosition(totalItemCount - 1);
                        // A negative component in the scroll vector toward the last item marks a
                        // reversed layout; the flag is false when the vector is null or the
                        // manager is not a ScrollVectorSource.
                        getNextItemAlignForwardFlingFromPointF = vectorForEnd != null && (vectorForEnd.x < 0.0f || vectorForEnd.y < 0.0f);
                    } else {
                        getNextItemAlignForwardFlingFromPointF = false;
                    }
                    // Equal flags step back one position, otherwise forward; e.g. a forward fling
                    // with no child after the centre, base position 4 and no reversal gives 4 + 1
                    // = 5.
                    if (getNextItemAlignForwardFlingFromPointF == isForwardFling) {
                        currentPosition--;
                    } else {
                        currentPosition++;
                    }
                    // A stepped position outside 0 to item count − 1 is dropped and the method
                    // returns -1.
                    if (currentPosition >= 0 && currentPosition < layoutManagerItemCount) {
                        return currentPosition;
                    }
                } else {
                    return -1;
                }
            }
        }
        return -1;
    }

    public final int distanceToCenter(View view, AxisHelper helper) {
        // Child centre minus area centre along the helper's axis; e.g. a 400-wide child starting
        // at 100 in a 1000-wide area with no start padding gives 300 − 500 = −200, so it sits 200
        // before the centre.
        return (helper.getDecoratedMeasurement(view) / 2) + helper.getDecoratedStart(view) - (helper.getStartAfterPadding() + (helper.getTotalSpace() / 2));
    }

    public final View findCenterView(androidx.recyclerview.widget.p layoutManager, AxisHelper helper) {
        int layoutManagerChildCount = layoutManager.Q();
        // No children gives null rather than a view.
        if (layoutManagerChildCount == 0) {
            return null;
        }
        View closestChild = null;
        int center = helper.getStartAfterPadding() + (helper.getTotalSpace() / 2);
        int absDistance = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManagerChildCount; i++) {
            View child = layoutManager.P(i);
            int absChildDistance = Math.abs(((helper.getDecoratedMeasurement(child) / 2) + helper.getDecoratedStart(child)) - center);
            // Absolute distances are compared with a strict less-than, so on a tie the child with
            // the lower index is kept.
            if (absChildDistance < absDistance) {
                closestChild = child;
                absDistance = absChildDistance;
            }
        }
        return closestChild;
    }

    public final AxisHelper getHorizontalHelper(androidx.recyclerview.widget.p layoutManager) {
        AxisHelper helper = this.horizontalHelper;
        // The check is by identity, so any different layout manager instance gets a fresh helper
        // in place of the cached one.
        if (helper == null || helper.layoutManager != layoutManager) {
            this.horizontalHelper = new androidx.recyclerview.widget.h(layoutManager);
        }
        return this.horizontalHelper;
    }

    public final AxisHelper getVerticalHelper(androidx.recyclerview.widget.p layoutManager) {
        AxisHelper helper = this.verticalHelper;
        if (helper == null || helper.layoutManager != layoutManager) {
            this.verticalHelper = new androidx.recyclerview.widget.i(layoutManager);
        }
        return this.verticalHelper;
    }

    public ViewPagerSnapHelper(ViewPager2 viewPager) {
        this.viewPager = viewPager;
    }
}
