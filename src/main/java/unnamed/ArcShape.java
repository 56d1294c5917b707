/*
 * Appends an elliptical arc to a shape path, with bounds set by the constructor and angles set
 * later through the public fields. The arc is built in this operation's own coordinate space, not
 * the caller's.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.google.android.material.shape.ShapePath;

public final class ArcShape extends ShapePath.PathOperation {
    public static final RectF ARC_BOUNDS = new RectF();
    public float bottom;
    public float left;
    public float right;
    public float startAngle;
    public float sweepAngle;
    public float top;

    public ArcShape(final float topLeftX, final float topLeftY, final float bottomRightX, final float bottomRightY) {
        this.left = topLeftX;
        this.top = topLeftY;
        this.right = bottomRightX;
        this.bottom = bottomRightY;
    }

    @Override
    public final void applyToPath(final Matrix matrix, final Path path) {
        final Matrix matrix2 = this.matrix;
        // Puts the inverse of the caller's matrix into the inherited scratch matrix. The path is
        // then moved into local space, the arc is added, and the path is transformed back.
        matrix.invert(matrix2);
        path.transform(matrix2);
        // This one RectF is shared by every instance and overwritten on each call.
        final RectF arcBounds = ArcShape.ARC_BOUNDS;
        arcBounds.set(this.left, this.top, this.right, this.bottom);
        // Because forceMoveTo is false, a straight line joins the path's current point to the
        // start of the arc.
        path.arcTo(arcBounds, this.startAngle, this.sweepAngle, false);
        path.transform(matrix);
    }
}
