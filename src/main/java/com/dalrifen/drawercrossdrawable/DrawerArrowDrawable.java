/*
 * Draws a three-bar menu icon that morphs into a rotated cross as the public progress field moves
 * from 0 to 1. The constructor reads color, stroke width, gap, bar length and size from the
 * theme's drawer-arrow toggle style. Each draw() call then rebuilds one shared Path from three
 * rotated segments, eased through the static interpolate helper. Callers assign progress or spin
 * directly, and whoever assigns them must call invalidateSelf, as the arrow property in
 * DrawerTransition does.
 */
package com.dalrifen.drawercrossdrawable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.animation.PathInterpolator;

import androidx.annotation.NonNull;

public class DrawerArrowDrawable extends Drawable {

    /**
     * Meant to run from 0 to 1: 0 gives three horizontal bars, 1 gives the cross, and draw() also
     * rotates the canvas by progress times 90 degrees while spin is set.
     */
    public float progress;
    public final float barLength;
    public final int size;

    public float gap;
    public final Paint paint = new Paint();
    public final Path path = new Path();
    public boolean spin;

    public DrawerArrowDrawable(Context context) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.MITER);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setAntiAlias(true);

        spin = true;
        invalidateSelf();

        // Resolves the AppCompat DrawerArrowToggle attributes through the theme's
        // drawerArrowStyle, falling back to the base AppCompat style when the theme sets none.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                null,
                R.styleable.DrawerArrowToggle,
                R.attr.drawerArrowStyle,
                R.style.Base_Widget_AppCompat_DrawerArrowToggle);

        int color = a.getColor(R.styleable.DrawerArrowToggle_color, 0);
        if (color != paint.getColor()) {
            paint.setColor(color);
            invalidateSelf();
        }

        float strokeWidth = a.getDimension(R.styleable.DrawerArrowToggle_thickness, 0);
        if (paint.getStrokeWidth() != strokeWidth) {
            paint.setStrokeWidth(strokeWidth);
            invalidateSelf();
        }

        float gap = (float) Math.round(a.getDimension(R.styleable.DrawerArrowToggle_gapBetweenBars, 0));
        if (gap != this.gap) {
            this.gap = gap;
            invalidateSelf();
        }

        size = a.getDimensionPixelSize(R.styleable.DrawerArrowToggle_drawableSize, 0);
        barLength = (float) Math.round(a.getDimension(R.styleable.DrawerArrowToggle_barLength, 0));

        a.recycle();
    }

    public static final PathInterpolator INTERPOLATOR = new PathInterpolator(0.77f, 0f, 0.175f, 1f);

    /**
     * Eases along a cubic Bézier curve that maps 0 to 0 and 1 to 1, so the result equals from at
     * progress 0 and to at progress 1, moving slowly near both ends.
     */
    public static float interpolate(float from, float to, float progress) {
        float curve = INTERPOLATOR.getInterpolation(progress);
        return from + curve * (to - from);
    }

    /**
     * Appends the horizontal segment from (halfLength, startOffset) to (-halfLength, startOffset),
     * rotated by angle radians about the origin, with both ends rounded to whole pixels; for
     * halfLength 10, offset 0 and 45 degrees the ends are (7, 7) and (-7, -7).
     */
    public static void addArrowPath(Path p, float halfLength, float startOffset, float angle) {
        double cosA = Math.cos(angle);
        double sinA = Math.sin(angle);
        p.moveTo(
                Math.round(halfLength * cosA - startOffset * sinA),
                Math.round(halfLength * sinA + startOffset * cosA)
        );
        float end = -halfLength;
        p.lineTo(
                Math.round(end * cosA - startOffset * sinA),
                Math.round(end * sinA + startOffset * cosA)
        );
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        final Rect bounds = getBounds();

        final float degreesOffset = 0;
        float rotation = degreesOffset + (progress * 90f);

        final float defaultBarAngleFrom = 0;
        final float defaultBarAngleTo = (float) Math.toRadians(45);
        final float middleBarAngleFrom = 0;
        final float middleBarAngleTo = (float) Math.toRadians(135);

        // Top and bottom bars share one angle, and at progress 1 both their offsets are zero, so
        // the two segments lie on the same 45 degree diagonal while the middle bar crosses them at
        // 135 degrees.
        float topBarAngle = interpolate(defaultBarAngleFrom, defaultBarAngleTo, progress);
        float bottomBarAngle = interpolate(defaultBarAngleFrom, defaultBarAngleTo, progress);
        float middleBarAngle = interpolate(middleBarAngleFrom, middleBarAngleTo, progress);

        final Path path = this.path;
        path.rewind();

        float arrowSize = barLength;

        float barThickness = paint.getStrokeWidth();
        float middleBarSize = interpolate(arrowSize, 1.414f * arrowSize, progress);
        final float initialOffset = 0;
        // At progress 0 the outer bars sit one stroke plus one gap above and below the centre bar,
        // giving the menu stack; by progress 1 every offset has shrunk to zero.
        float middleOffset = interpolate(barThickness + gap, initialOffset, progress);
        float bottomBarOffset = interpolate(initialOffset, middleOffset, progress);

        addArrowPath(path, middleBarSize / 2f, bottomBarOffset, middleBarAngle);
        addArrowPath(path, middleBarSize / 2f, middleOffset, topBarAngle);
        addArrowPath(path, middleBarSize / 2f, -middleOffset, bottomBarAngle);
        path.close();

        canvas.save();

        float height = bounds.height();
        // defaultRotation is a vertical translation, not an angle: half the stack height plus half
        // the spare room, with the spare room floored to whole quarters so the result stays whole.
        // With height 24, thickness 2 and gap 3: (24 - 6 - 6) / 4 = 3, so y = 3 + 3 + 6 = 12.
        final float defaultRotation = (float) (1.5 * barThickness + gap + ((int) (height - 3 * barThickness - 2 * gap) / 4) * 2);
        canvas.translate(bounds.centerX(), defaultRotation);
        if (spin) {
            canvas.rotate(rotation);
        }

        canvas.drawPath(path, paint);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        if (alpha != paint.getAlpha()) {
            paint.setAlpha(alpha);
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
