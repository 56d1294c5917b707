/*
 * Abstract contract for an action mode. Subclasses supply the title, subtitle, custom view, menu
 * and lifecycle behaviour, and the base class holds only a caller tag and a title-optional flag.
 */
package unnamed;

import android.view.MenuInflater;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;

public abstract class ActionModeBase {

    /**
     * Free slot for caller data; nothing in this class reads or writes it.
     */
    public Object tag;
    /**
     * Stored flag only; each subclass decides in setTitleOptional whether and how to update it.
     */
    public boolean titleOptional;

    public abstract void setTitleOptional(boolean optional);

    public abstract View getCustomView();

    public abstract MenuInflater getMenuInflater();

    public abstract CharSequence getSubtitle();

    public abstract CharSequence getTitle();

    public abstract void setTitle(CharSequence title);

    public abstract void setTitleResource(int resId);

    public abstract void invalidate();

    public abstract boolean isUiFocusable();

    public abstract MenuBuilder getMenuBuilder();

    public abstract void setCustomView(View customView);

    public abstract void finish();

    public abstract void setSubtitleResource(int resId);

    public abstract void setSubtitle(CharSequence subtitle);
}
