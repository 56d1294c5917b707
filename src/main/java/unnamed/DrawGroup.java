/*
 * Draws each child in list order with the parent transform combined with this group's own matrix,
 * passing the shadow painter, level and canvas through unchanged.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.List;

/**
 * Draw group node.
 */
public final class DrawGroup extends DrawNode {
    public final List<DrawNode> children;
    public final Matrix groupTransformation;

    public DrawGroup(ArrayList<DrawNode> children, Matrix groupTransformation) {
        super();
        this.children = children;
        this.groupTransformation = groupTransformation;
    }

    @Override
    public final void draw(
            Matrix parentTransformation,
            ShadowPainter shadowPainter,
            int level,
            Canvas canvas
    ) {
        // Children receive the parent's matrix combined with the group's own matrix.
        Matrix combined = new Matrix(parentTransformation);
        // Copying first leaves the caller's matrix unchanged. preConcat applies the group matrix
        // before the parent's: with a group translate of (10,0) and a parent scale of 2, the point
        // (1,0) becomes (11,0) and then (22,0).
        combined.preConcat(groupTransformation);
        for (DrawNode node : children) {
            node.draw(combined, shadowPainter, level, canvas);
        }
    }
}
