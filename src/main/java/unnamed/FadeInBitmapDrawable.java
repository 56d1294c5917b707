/*
 * Bitmap drawable that cross-fades from the previous image over 200 ms and can stamp a small
 * corner triangle colored by where the bitmap came from. setFadingImage installs it on an
 * ImageView and hands over the drawable that was there as the placeholder. While the fade runs,
 * draw paints the placeholder under the bitmap at a rising alpha. Once the time is up it drops the
 * placeholder and draws normally. Alpha, bounds and color filter changes go to both drawables, so
 * they stay in step during the fade.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.widget.ImageView;

public final class FadeInBitmapDrawable extends BitmapDrawable {
    /**
     * One Paint is shared by every instance, and draw sets its color before each path, so no draw
     * depends on the color an earlier one left.
     */
    public static final Paint cornerPaint = new Paint();
    public final boolean showCornerMarks;
    public final float density;
    public Drawable placeholder;
    public final ImageSource loadedFrom;
    public boolean crossfading;
    public int alpha = 255;
    public long startTimeMillis;

    public FadeInBitmapDrawable(Context context, Bitmap bitmap, Drawable drawable, ImageSource loadedFrom, boolean disableFade, boolean showCornerMarks) {
        super(context.getResources(), bitmap);
        this.showCornerMarks = showCornerMarks;
        this.density = context.getResources().getDisplayMetrics().density;
        this.loadedFrom = loadedFrom;
        // A bitmap from ImageSource.MEMORY, or any bitmap when disableFade is set, skips the fade:
        // no placeholder is kept and draw goes straight to the bitmap.
        boolean shouldFade = loadedFrom != ImageSource.MEMORY && !disableFade;
        if (shouldFade) {
            this.placeholder = drawable;
            this.crossfading = true;
            this.startTimeMillis = SystemClock.uptimeMillis();
        }
    }

    public static void setFadingImage(ImageView imageView, Context context, Bitmap bitmap, ImageSource loadedFrom, boolean disableFade, boolean showCornerMarks) {
        Drawable currentDrawable = imageView.getDrawable();
        // An animating previous drawable is stopped before it becomes the placeholder, since it
        // may still be drawn under the fading bitmap.
        if (currentDrawable instanceof Animatable) {
            ((Animatable) currentDrawable).stop();
        }
        FadeInBitmapDrawable fadeInBitmapDrawable = new FadeInBitmapDrawable(context, bitmap, currentDrawable, loadedFrom, disableFade, showCornerMarks);
        imageView.setImageDrawable(fadeInBitmapDrawable);
    }

    public static void setImageNoFade(ImageView imageView, Drawable drawable) {
        imageView.setImageDrawable(drawable);
        if (imageView.getDrawable() instanceof Animatable) {
            ((Animatable) imageView.getDrawable()).start();
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        // Draw animation
        if (crossfading) {
            // Progress is elapsed uptime divided by 200 ms. At 50 ms this gives 0.25, so with
            // alpha 255 the bitmap is drawn at (int) 63.75 = 63; from 200 ms on, the fade ends.
            float normalized = ((float) (SystemClock.uptimeMillis() - startTimeMillis)) / 200.0f;
            if (normalized >= 1.0f) {
                // Clearing the placeholder lets go of the old drawable once the fade is over, and
                // later draws take the plain branch.
                crossfading = false;
                placeholder = null;
                super.draw(canvas);
            } else {
                if (placeholder != null) {
                    placeholder.draw(canvas);
                }
                int fadedAlpha = (int) (alpha * normalized);
                // The faded value goes through super.setAlpha, so the stored alpha field and the
                // placeholder stay untouched, and it is reset right after drawing so the full
                // stored alpha holds between frames.
                super.setAlpha(fadedAlpha);
                super.draw(canvas);
                super.setAlpha(alpha);
            }
        } else {
            super.draw(canvas);
        }

        // Draw corner markers
        if (showCornerMarks) {
            // Two triangles are drawn from the top-left corner: a white one with legs of 16
            // density units, then one in loadedFrom.color with legs of 15, leaving a white edge
            // along the diagonal. At density 2.0 the legs are 32 and 30 pixels.
            int cornerSize = (int) (16 * density);
            Paint paint = cornerPaint;
            paint.setColor(Color.WHITE);
            Path path = new Path();
            path.moveTo(0, 0);
            path.lineTo(0 + cornerSize, 0);
            path.lineTo(0, 0 + cornerSize);
            canvas.drawPath(path, paint);
            paint.setColor(loadedFrom.color);
            Path path2 = new Path();
            path2.moveTo(0, 0);
            path2.lineTo(0 + (int) (15 * density), 0);
            path2.lineTo(0, 0 + (int) (15 * density));
            canvas.drawPath(path2, paint);
        }
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        // The placeholder gets the same bounds as the bitmap, so both fill one rectangle during
        // the cross-fade.
        if (placeholder != null) {
            placeholder.setBounds(bounds);
        }
        super.onBoundsChange(bounds);
    }

    @Override
    public final void setAlpha(int alpha) {
        // Stored so that draw scales the fade from the caller's alpha rather than from 255.
        this.alpha = alpha;
        if (placeholder != null) {
            placeholder.setAlpha(alpha);
        }
        super.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        if (placeholder != null) {
            placeholder.setColorFilter(colorFilter);
        }
        super.setColorFilter(colorFilter);
    }
}
