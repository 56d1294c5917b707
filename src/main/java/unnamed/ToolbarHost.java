package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

/**
 * Declares what a toolbar host exposes: its active state, its icon, a Context, and binding a
 * DrawerArrowDrawable with a count.
 */
public interface ToolbarHost {
    boolean isActive();

    Drawable getIcon();

    void setIconResource(int iconResource);

    Context getContext();

    void bindItem(DrawerArrowDrawable item, int count);
}
