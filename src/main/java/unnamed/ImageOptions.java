/*
 * Plain option holder read by ImageRequest.into: a target size is applied only when a side is
 * non-zero, and centerCrop, centerInside and transformations are passed to Picasso as set.
 */
package unnamed;

import com.squareup.picasso.Transformation;

import java.util.List;

/**
 * How an ImageRequest shapes its bitmap: target size, scaling and the transformations applied
 * after them (null while there are none).
 */
public final class ImageOptions {
    public int targetWidth;
    public int targetHeight;
    public boolean centerCrop;
    public boolean centerInside;
    public List<Transformation> transformations;

    /** A size of 0 on one side keeps the aspect ratio. */
    public void resize(int targetWidth, int targetHeight) {
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
    }
}
