/*
 * Describes one image load into an ImageView: the loader, request spec, error resource, cache key
 * and fade flag. The view is held through a CleanupReference tied to the loader's referenceQueue,
 * and getTarget hands the view back through that reference.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class ImageLoadRequest {
   public final ImageLoader loader;
   public final RequestSpec request;
   public final CleanupReference target;
   public final int errorResId;
   public final int memoryPolicy;
   public final boolean noFade;
   public final int placeholderResId;
   public final Drawable placeholder;
   public final String key;
   public final Object tag;
   /**
    * isComplete and isCancelled start false and are the only fields that can change after
    * construction.
    */
   public boolean isComplete;
   public boolean isCancelled;

   public ImageLoadRequest(ImageLoader loader, ImageView view, RequestSpec request, int errorResId, String key, boolean noFade) {
      this.loader = loader;
      this.request = request;
      // With no view the target stays null, and getTarget then returns null.
      this.target = view == null ? null : new CleanupReference(this, view, loader.referenceQueue);
      this.errorResId = errorResId;
      // Memory policy and placeholder are fixed here: the policy and placeholder resource are 0,
      // and no placeholder drawable is set.
      this.memoryPolicy = 0;
      this.noFade = noFade;
      this.placeholderResId = 0;
      this.placeholder = null;
      this.key = key;
      // The tag is the request object itself.
      this.tag = this;
   }

   public final Object getTarget() {
      CleanupReference reference = this.target;
      Object result;
      if (reference == null) {
         result = null;
      } else {
         result = reference.get();
      }

      return result;
   }
}
