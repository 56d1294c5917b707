/*
 * Entry point for image loads: load starts an ImageRequest bound to this loader, whose into later
 * drives the shared Picasso, and cancelRequest drops whatever load Picasso still has pending for a
 * view.
 */
package unnamed;

import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * The app's image loader: loads an image from a URL or a drawable resource into an ImageView.
 * Hands on to Picasso, whose dispatcher, downloader (OkHttp), memory cache and stats do the work;
 * get() wraps Picasso's singleton instance.
 */
public final class ImageLoader {
    private static ImageLoader instance;
    public final Picasso picasso;

    public ImageLoader(Picasso picasso) {
        this.picasso = picasso;
    }

    /**
     * Wraps Picasso's singleton lazily on the first call; synchronized so that concurrent first
     * calls still create only one ImageLoader.
     */
    public static synchronized ImageLoader get() {
        if (instance == null) {
            instance = new ImageLoader(Picasso.get());
        }
        return instance;
    }

    public static ImageLoader getInstance() {
        return get();
    }

    public ImageRequest load(String url) {
        return new ImageRequest(this, url, 0);
    }

    /**
     * A resource request carries a null url; ImageRequest.into takes the resource path only when
     * url is null and the id is non-zero.
     */
    public ImageRequest load(int resourceId) {
        return new ImageRequest(this, null, resourceId);
    }

    /** Cancels the pending load into the view, so a recycled row never gets an old image. */
    public void cancelRequest(ImageView view) {
        picasso.cancelRequest(view);
    }
}
