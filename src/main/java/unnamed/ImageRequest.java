/*
 * Collects the options for one load, then into builds a Picasso RequestCreator from them in a
 * fixed order and starts the load into the view. into changes no field, so a second call on the
 * same request starts the same load again.
 */
package unnamed;

import android.widget.ImageView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.RequestCreator;

/**
 * One load of the ImageLoader: its source, its options and flags, handed to Picasso by into().
 * deferred waits for the view's size and fits the image to it; memoryPolicy holds MemoryPolicy
 * bits (1 skips reading the memory cache, 2 skips storing in it).
 */
public final class ImageRequest {
    public final ImageLoader loader;
    public final String url;
    public final int resourceId;
    public final ImageOptions options = new ImageOptions();
    public boolean noFade;
    public boolean deferred;
    public boolean setPlaceholder = true;
    public int placeholderResId;
    public int memoryPolicy;

    public ImageRequest(ImageLoader loader, String url, int resourceId) {
        this.loader = loader;
        this.url = url;
        this.resourceId = resourceId;
    }

    /**
     * ORs the bits in, so flags only accumulate: memoryPolicy(1) followed by memoryPolicy(2)
     * leaves 3, and into then applies both NO_CACHE and NO_STORE.
     */
    public void memoryPolicy(int policy) {
        memoryPolicy |= policy;
    }

    public void into(ImageView view) {
        // url wins whenever it is set; when url is null and resourceId is 0, the null url is still
        // what gets passed to Picasso's load.
        RequestCreator creator = url != null || resourceId == 0
                ? loader.picasso.load(url) : loader.picasso.load(resourceId);
        // Picasso rejects fit combined with an explicit resize, so deferred and a non-zero target
        // size must not both be set on one request.
        if (deferred) {
            creator.fit();
        }
        if (options.targetWidth != 0 || options.targetHeight != 0) {
            creator.resize(options.targetWidth, options.targetHeight);
        }
        if (options.centerCrop) {
            creator.centerCrop();
        }
        if (options.centerInside) {
            creator.centerInside();
        }
        if (options.transformations != null) {
            creator.transform(options.transformations);
        }
        if (noFade) {
            creator.noFade();
        }
        // Three outcomes: noPlaceholder when setPlaceholder is false, the given resource when
        // placeholderResId is non-zero, otherwise no placeholder is handed to Picasso at all.
        if (!setPlaceholder) {
            creator.noPlaceholder();
        } else if (placeholderResId != 0) {
            creator.placeholder(placeholderResId);
        }
        if ((memoryPolicy & 1) != 0) {
            creator.memoryPolicy(MemoryPolicy.NO_CACHE);
        }
        if ((memoryPolicy & 2) != 0) {
            creator.memoryPolicy(MemoryPolicy.NO_STORE);
        }
        creator.into(view);
    }
}
