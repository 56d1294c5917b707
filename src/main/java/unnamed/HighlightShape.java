/*
 * Base class for the cut-out drawn around a tutorial target. Subclasses draw it, test hits and
 * give its size and centre, while the shared computeCenter works from the screen position and
 * bounds that the ViewOverlayHelper reports.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

/**
 * The shape a tutorial overlay cuts out around its target view: sized by sizeMode, centred by side
 * and grown by extraSize.
 */
public abstract class HighlightShape {
    public final ViewOverlayHelper helper;
    public final TrackingLevel sizeMode;
    public final Alignment side;
    public final int extraSize;

    public HighlightShape(ViewOverlayHelper helper, TrackingLevel sizeMode, Alignment side, int extraSize) {
        this.helper = helper;
        this.sizeMode = sizeMode;
        this.side = side;
        this.extraSize = extraSize;
    }

    /**
     * extraSize is passed again here, so a call may use a value other than the field.
     */
    public abstract void draw(Canvas canvas, Paint paint, int extraSize);

    public abstract void update();

    public abstract boolean contains(double x, double y);

    public abstract int getSize();

    public abstract Point getCenter();

    /** The target's centre, or the middle of its left or right half for those sides. */
    public final Point computeCenter() {
        Point center = helper.getCenterOnScreen();
        Rect bounds = helper.getBoundsOnScreen();
        if (side == Alignment.LEFT) {
            // Integer midpoint: with bounds.left 100 and centre x 200, LEFT gives 150; with
            // bounds.right 300, RIGHT gives 250.
            return new Point((bounds.left + center.x) / 2, center.y);
        } else if (side == Alignment.RIGHT) {
            return new Point((center.x + bounds.right) / 2, center.y);
        }
        // Any other side, null included, keeps the target's own centre.
        return center;
    }
}
