/*
 * Holds the paints and colors for drawing a shadow. setBaseColor derives three shades of one color
 * with alphas 68, 20 and 0, e.g. Color.BLACK gives 0x44000000, 0x14000000 and fully transparent.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowPainter {
    public static final float[] SHADOW_STOPS_3 = new float[]{0, .5f, 1};
    public static final int[] SHADOW_COLORS_3 = new int[3];

    public static final float[] SHADOW_STOPS_4 = new float[]{0, 0, .5f, 1};
    public static final int[] SHADOW_COLORS_4 = new int[4];

    public final Path shadowPath = new Path();

    public final Paint fillPaint;
    public final Paint colorPaint;
    public final Paint cornerPaint;

    public int shadowColorStart;
    public int shadowColorMid;
    public int shadowColorEnd;

    public ShadowPainter() {
        // Runs before colorPaint is made so that paint starts with the derived start color; later
        // setBaseColor calls do not update colorPaint.
        setBaseColor(Color.BLACK);
        fillPaint = new Paint(Paint.DITHER_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        colorPaint = new Paint();
        colorPaint.setColor(shadowColorStart);
        // Copies fillPaint's dither flag and fill style.
        cornerPaint = new Paint(fillPaint);
    }

    public final void setBaseColor(int baseColor) {
        shadowColorStart = ColorUtils.setAlphaComponent(baseColor, 68);
        shadowColorMid = ColorUtils.setAlphaComponent(baseColor, 20);
        shadowColorEnd = ColorUtils.setAlphaComponent(baseColor, 0);
    }
}
