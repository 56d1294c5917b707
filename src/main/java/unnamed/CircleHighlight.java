/*
 * Draws a circle around a view's on-screen bounds and tests points against it. The radius comes
 * from the bounds' half width and half height, chosen by the tracking level, plus an extra size;
 * the center comes from computeCenter. draw and update recompute both values, so contains and
 * getSize use the results of the last recomputation.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

public final class CircleHighlight extends HighlightShape {
    public int radius;
    public Point center;

    public CircleHighlight(ViewOverlayHelper helper, TrackingLevel size, Alignment side,
                           int extraSize) {
        super(helper, size, side, extraSize);
        center = computeCenter();
        updateRadius(extraSize);
    }

    @Override
    public final void draw(Canvas canvas, Paint paint, int extraSize) {
        // draw takes extraSize on each call, while update uses the stored this.extraSize.
        updateRadius(extraSize);
        center = computeCenter();
        canvas.drawCircle(center.x, center.y, radius, paint);
    }

    @Override
    public final void update() {
        updateRadius(this.extraSize);
        center = computeCenter();
    }

    @Override
    public final boolean contains(double x, double y) {
        Point point = center;
        // Compares the squared distance with the squared radius, so no square root is needed and
        // points on the edge count as inside. Example: center (10,10), radius 5 and point (13,14)
        // give 9+16=25, which is inside.
        return Math.pow(x - (double) point.x, 2.0d) + Math.pow(y - (double) point.y, 2.0d) <= Math.pow((double) radius, 2.0d);
    }

    @Override
    public final int getSize() {
        return radius * 2;
    }

    @Override
    public final Point getCenter() {
        return center;
    }

    /**
     * Bounds of 200x100 give halves of 100 and 50. MINIMUM picks 50, ALL picks 100 and any other
     * level averages them to 75; extraSize is then added.
     */
    public final void updateRadius(int extraSize) {
        int min;
        TrackingLevel mode = (TrackingLevel) sizeMode;
        TrackingLevel minimum = TrackingLevel.MINIMUM;
        ViewOverlayHelper overlay = (ViewOverlayHelper) helper;
        if (mode == minimum) {
            min = Math.min(overlay.getBoundsOnScreen().width() / 2, overlay.getBoundsOnScreen().height() / 2);
        } else if (mode == TrackingLevel.ALL) {
            min = Math.max(overlay.getBoundsOnScreen().width() / 2, overlay.getBoundsOnScreen().height() / 2);
        } else {
            // Average of the half-width/half-height minimum and maximum.
            min = (Math.min(overlay.getBoundsOnScreen().width() / 2, overlay.getBoundsOnScreen().height() / 2) + Math.max(overlay.getBoundsOnScreen().width() / 2, overlay.getBoundsOnScreen().height() / 2)) / 2;
        }
        radius = min + extraSize;
    }
}
