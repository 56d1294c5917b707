package unnamed;

import android.graphics.Bitmap;

/**
 * Bitmap transformation.
 */
public interface BitmapTransform {
    /**
     * Bitmap transformation.
     *
     * @param input input bitmap
     * @param radius transformation radius
     *
     * @return resulting bitmap
     */
    Bitmap transform(Bitmap input, float radius);

    /**
     * Get the {@link Bitmap.Config} used by this {@link BitmapTransform}.
     *
     * @return bitmap color configuration
     */
    Bitmap.Config getConfig();

    /**
     * Free any transformation instance resources.
     */
    void destroy();
}
