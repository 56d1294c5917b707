/*
 * Defers loading a drawable resource into an ImageView until layout gives the view a non-zero
 * width, then requests the image resized to that width.
 */
package com.dalrifen.battle;

import android.view.ViewTreeObserver;
import android.widget.ImageView;

import unnamed.ImageLoader;
import unnamed.ImageRequest;

class ImageWidthLoader implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ImageView imageView;
    public final int resId;

    public ImageWidthLoader(ImageView imageView, int resId) {
        this.imageView = imageView;
        this.resId = resId;
    }

    // Loads the image only once the view has been measured, sized to its width.
    @Override
    public final void onGlobalLayout() {
        int measuredWidth = imageView.getMeasuredWidth();
        if (measuredWidth > 0) {
            // Unregistering first keeps later layout passes from loading again. While the width is
            // still 0 the listener stays attached and retries: a pass at 0 followed by one at 480
            // loads once, at 480.
            imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            ImageRequest request = ImageLoader.get().load(resId);
            request.options.resize(measuredWidth, 0);
            request.into(imageView);
        }
    }
}
