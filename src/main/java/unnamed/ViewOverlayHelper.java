/*
 * Wraps one View, computing its bounding rectangle and center from getLocationInWindow and
 * forwarding visibility changes to it; onAttachView does nothing.
 */
package unnamed;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Method;

public final class ViewOverlayHelper implements ViewOverlayTarget {
    public static Class overlayClass;
    public static boolean overlayClassLoaded;
    public static Method overlayFieldMethod;
    public static boolean overlayFieldLoaded;
    public static Method secondaryOverlayMethod;
    public static boolean secondaryOverlayMethodLoaded;
    public final View view;

    public ViewOverlayHelper(final View view) {
        this.view = view;
    }

    @Override
    public final void onAttachView(final View view, final ViewGroup viewGroup) {
    }

    /**
     * Coordinates are relative to the window, not the screen: a 100 by 50 view at (10, 20) gives
     * Rect(10, 20, 110, 70). A new array on each call keeps calls independent.
     */
    public final Rect getBoundsOnScreen() {
        final var tempScreenLocation = new int[2];
        final var view = this.view;
        view.getLocationInWindow(tempScreenLocation);
        final var left = tempScreenLocation[0];
        final var top = tempScreenLocation[1];
        final var right = tempScreenLocation[0] + view.getWidth();
        final var bottom = tempScreenLocation[1] + view.getHeight();
        return new Rect(left, top, right, bottom);
    }

    @java.lang.Override
    public final void setVisibility(final int visibility) {
        view.setVisibility(visibility);
    }

    public final Point getCenterOnScreen() {
        final var tempScreenLocation = new int[2];
        final var view = this.view;
        view.getLocationInWindow(tempScreenLocation);
        // Halving uses integer division, so a 101-pixel-wide view at x = 0 reports a center x of
        // 50.
        return new Point(tempScreenLocation[0] + (view.getWidth() / 2), tempScreenLocation[1] + (view.getHeight() / 2));
    }
}
