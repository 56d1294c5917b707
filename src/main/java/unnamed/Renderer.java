/*
 * Rendering contract covering reset, teardown, background, invalidation, listener, enablement,
 * drawing onto a Canvas, and detach notification.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public interface Renderer {

    void reset();

    void destroy();

    void setBackground(Drawable drawable);

    void invalidateView();

    void setListener(RenderCallback listener);

    void setEnabled(boolean enabled);

    void draw(Canvas canvas);

    void onDetach();
}
