/*
 * Describes a shape as four corner treatments, four corner sizes and four edge treatments, all
 * fixed at construction. ShapeModel builders are filled from a style with an optional overlay, or
 * from view attributes that name those styles. Per-corner attributes fall back to the general
 * corner family and size. withCornerSize builds a new model with one absolute size on all corners.
 * isRoundRect checks whether the shape reduces to a plain rounded rectangle.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

public final class ShapeAppearanceModel {

    /**
     * Shared relative corner size with fraction 0.5.
     */
    public static final RelativeCornerSize HALF_CORNER_SIZE = new RelativeCornerSize(0.5f);

    /**
     * Corner treatments are stored as DiffCallback2 values; isRoundRect tests them against
     * CornerTreatment.
     */
    public final DiffCallback2 topLeftCornerTreatment;

    public final DiffCallback2 topRightCornerTreatment;

    public final DiffCallback2 bottomRightCornerTreatment;

    public final DiffCallback2 bottomLeftCornerTreatment;

    /**
     * Each corner size resolves to a float against the shape bounds through getCornerSize(RectF).
     */
    public final CornerSize topLeftCornerSize;

    public final CornerSize topRightCornerSize;

    public final CornerSize bottomRightCornerSize;

    public final CornerSize bottomLeftCornerSize;

    /**
     * Edges are LruCache2 values; isRoundRect counts an edge as plain only when its class is
     * exactly LruCache2.
     */
    public final LruCache2 topEdge;

    public final LruCache2 rightEdge;

    public final LruCache2 bottomEdge;

    public final LruCache2 leftEdge;

    public ShapeAppearanceModel(ShapeModel builder) {
        // Builder fields are cast to the stored types, so a value of another type throws
        // ClassCastException here rather than later.
        this.topLeftCornerTreatment = (DiffCallback2) builder.topLeftCorner;
        this.topRightCornerTreatment = (DiffCallback2) builder.topRightCorner;
        this.bottomRightCornerTreatment = (DiffCallback2) builder.bottomRightCorner;
        this.bottomLeftCornerTreatment = (DiffCallback2) builder.bottomLeftCorner;

        this.topLeftCornerSize = (CornerSize) builder.topLeftCornerSize;
        this.topRightCornerSize = (CornerSize) builder.topRightCornerSize;
        this.bottomRightCornerSize = (CornerSize) builder.bottomRightCornerSize;
        this.bottomLeftCornerSize = (CornerSize) builder.bottomLeftCornerSize;

        this.topEdge = (LruCache2) builder.topEdge;
        this.rightEdge = (LruCache2) builder.rightEdge;
        this.bottomEdge = (LruCache2) builder.bottomEdge;
        this.leftEdge = (LruCache2) builder.leftEdge;
    }

    public static ShapeModel builderFromStyle(Context context, int shapeAppearanceResId, int shapeAppearanceOverlayResId, CornerSize defaultCornerSize) {
        Context themedContext = context;
        int styleResId = shapeAppearanceResId;
        // With an overlay, the overlay style is read in a context themed with the base appearance;
        // without one, the base style is read directly.
        if (shapeAppearanceOverlayResId != 0) {
            themedContext = new ContextThemeWrapper(context, shapeAppearanceResId);
            styleResId = shapeAppearanceOverlayResId;
        }

        TypedArray a = themedContext.obtainStyledAttributes(styleResId, CalendarStyleable.ShapeAppearance);
        ShapeModel shapeAppearanceModelBuilder;
        try {
            // Each per-corner family defaults to the general cornerFamily, which itself defaults
            // to 0.
            int cornerFamily = a.getInt(CalendarStyleable.ShapeAppearance_cornerFamily, 0);
            int cornerFamilyTopLeft = a.getInt(CalendarStyleable.ShapeAppearance_cornerFamilyTopLeft, cornerFamily);
            int cornerFamilyTopRight = a.getInt(CalendarStyleable.ShapeAppearance_cornerFamilyTopRight, cornerFamily);
            int cornerFamilyBottomRight = a.getInt(CalendarStyleable.ShapeAppearance_cornerFamilyBottomRight, cornerFamily);
            int cornerFamilyBottomLeft = a.getInt(CalendarStyleable.ShapeAppearance_cornerFamilyBottomLeft, cornerFamily);
            // Sizes chain the same way: a per-corner size falls back to cornerSize, which falls
            // back to defaultCornerSize.
            CornerSize cornerSize = getCornerSize(a, CalendarStyleable.ShapeAppearance_cornerSize, defaultCornerSize);
            CornerSize cornerSizeTopLeft = getCornerSize(a, CalendarStyleable.ShapeAppearance_cornerSizeTopLeft, cornerSize);
            CornerSize cornerSizeTopRight = getCornerSize(a, CalendarStyleable.ShapeAppearance_cornerSizeTopRight, cornerSize);
            CornerSize cornerSizeBottomRight = getCornerSize(a, CalendarStyleable.ShapeAppearance_cornerSizeBottomRight, cornerSize);
            CornerSize cornerSizeBottomLeft = getCornerSize(a, CalendarStyleable.ShapeAppearance_cornerSizeBottomLeft, cornerSize);
            shapeAppearanceModelBuilder = new ShapeModel(1);
            // Each corner gets a treatment built from its family, which checkCornerTreatment then
            // receives, followed by its size.
            DiffCallback2 topLeftCorner = EdgeTreatments.createCornerTreatment(cornerFamilyTopLeft);
            shapeAppearanceModelBuilder.topLeftCorner = topLeftCorner;
            ShapeModel.checkCornerTreatment(topLeftCorner);
            shapeAppearanceModelBuilder.topLeftCornerSize = cornerSizeTopLeft;
            DiffCallback2 topRightCorner = EdgeTreatments.createCornerTreatment(cornerFamilyTopRight);
            shapeAppearanceModelBuilder.topRightCorner = topRightCorner;
            ShapeModel.checkCornerTreatment(topRightCorner);
            shapeAppearanceModelBuilder.topRightCornerSize = cornerSizeTopRight;
            DiffCallback2 bottomRightCorner = EdgeTreatments.createCornerTreatment(cornerFamilyBottomRight);
            shapeAppearanceModelBuilder.bottomRightCorner = bottomRightCorner;
            ShapeModel.checkCornerTreatment(bottomRightCorner);
            shapeAppearanceModelBuilder.bottomRightCornerSize = cornerSizeBottomRight;
            DiffCallback2 bottomLeftCorner = EdgeTreatments.createCornerTreatment(cornerFamilyBottomLeft);
            shapeAppearanceModelBuilder.bottomLeftCorner = bottomLeftCorner;
            ShapeModel.checkCornerTreatment(bottomLeftCorner);
            shapeAppearanceModelBuilder.bottomLeftCornerSize = cornerSizeBottomLeft;
        } finally {
            // Recycling in finally releases the TypedArray even if a read throws; it must not be
            // used afterwards.
            a.recycle();
        }

        return shapeAppearanceModelBuilder;
    }

    public static ShapeModel builderFromAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, CornerSize defaultCornerSize) {
        TypedArray a = context.obtainStyledAttributes(attrs, CalendarStyleable.MaterialShape, defStyleAttr, defStyleRes);
        // Only the two style references are read here, with 0 meaning none; with no overlay,
        // builderFromStyle reads the base style alone.
        int shapeAppearanceResId = a.getResourceId(CalendarStyleable.MaterialShape_shapeAppearance, 0);
        int shapeAppearanceOverlayResId = a.getResourceId(CalendarStyleable.MaterialShape_shapeAppearanceOverlay, 0);
        // Recycled before builderFromStyle obtains its own TypedArray.
        a.recycle();
        return builderFromStyle(context, shapeAppearanceResId, shapeAppearanceOverlayResId, defaultCornerSize);
    }

    public static CornerSize getCornerSize(TypedArray a, int index, CornerSize defaultCornerSize) {
        // A missing value keeps the default. Type 5 (TypedValue.TYPE_DIMENSION) becomes an
        // absolute size in whole pixels for the current display metrics, so 8dp at density 2 gives
        // 16. Type 6 (TYPE_FRACTION) becomes a relative size, where 50% gives 0.5. Any other type
        // keeps the default.
        TypedValue value = a.peekValue(index);
        if (value == null) {
            return defaultCornerSize;
        } else if (value.type == 5) {
            return new CornerSize2(TypedValue.complexToDimensionPixelSize(value.data, a.getResources().getDisplayMetrics()));
        } else {
            return value.type == 6 ? new RelativeCornerSize(value.getFraction(1.0f, 1.0f)) : defaultCornerSize;
        }
    }

    public final boolean isRoundRect(RectF bounds) {
        // True only when every edge is exactly the LruCache2 class (subclasses fail), all four
        // sizes resolve to the same value for these bounds, and all four corners are
        // CornerTreatment instances.
        boolean containsOnlyCornerTreatments = this.leftEdge.getClass().equals(LruCache2.class) && this.rightEdge.getClass().equals(LruCache2.class) && this.topEdge.getClass().equals(LruCache2.class) && this.bottomEdge.getClass().equals(LruCache2.class);
        float cornerSize = this.topLeftCornerSize.getCornerSize(bounds);
        boolean cornerSizesAreEqual = this.topRightCornerSize.getCornerSize(bounds) == cornerSize && this.bottomLeftCornerSize.getCornerSize(bounds) == cornerSize && this.bottomRightCornerSize.getCornerSize(bounds) == cornerSize;
        boolean allCornersAreRoundedCorners = this.topRightCornerTreatment instanceof CornerTreatment && this.topLeftCornerTreatment instanceof CornerTreatment && this.bottomRightCornerTreatment instanceof CornerTreatment && this.bottomLeftCornerTreatment instanceof CornerTreatment;
        return containsOnlyCornerTreatments && cornerSizesAreEqual && allCornersAreRoundedCorners;
    }

    public final ShapeAppearanceModel withCornerSize(float cornerSize) {
        // Starts from a builder made from this model and gives all four corners one absolute size;
        // this model's fields are final, so it is not changed.
        ShapeModel builder = new ShapeModel(this);
        builder.topLeftCornerSize = new CornerSize2(cornerSize);
        builder.topRightCornerSize = new CornerSize2(cornerSize);
        builder.bottomRightCornerSize = new CornerSize2(cornerSize);
        builder.bottomLeftCornerSize = new CornerSize2(cornerSize);
        return new ShapeAppearanceModel(builder);
    }

    /**
     * Default shape: CornerTreatment on each corner, absolute size 0 everywhere, and default edges
     * from EdgeTreatments.
     */
    public ShapeAppearanceModel() {
        this.topLeftCornerTreatment = new CornerTreatment();
        this.topRightCornerTreatment = new CornerTreatment();
        this.bottomRightCornerTreatment = new CornerTreatment();
        this.bottomLeftCornerTreatment = new CornerTreatment();

        this.topLeftCornerSize = new CornerSize2(0.0f);
        this.topRightCornerSize = new CornerSize2(0.0f);
        this.bottomRightCornerSize = new CornerSize2(0.0f);
        this.bottomLeftCornerSize = new CornerSize2(0.0f);

        this.topEdge = EdgeTreatments.createDefaultEdge();
        this.rightEdge = EdgeTreatments.createDefaultEdge();
        this.bottomEdge = EdgeTreatments.createDefaultEdge();
        this.leftEdge = EdgeTreatments.createDefaultEdge();
    }
}
