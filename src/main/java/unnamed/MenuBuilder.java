/*
 * Subclasses the appcompat MenuBuilder, keeps the context it was built with in a, and adds w for
 * setting the header title.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * The appcompat menu with its context (a) and header setter (w) as the chat's player menu calls
 * them: w(titleRes, title, iconRes, icon, view) gives the menu its header title.
 */
public class MenuBuilder extends androidx.appcompat.view.menu.MenuBuilder {
    public final Context a;

    public MenuBuilder(Context context) {
        super(context);
        a = context;
    }

    public final void w(int titleRes, CharSequence title, int iconRes, Drawable icon, View view) {
        // A title text wins over a resource id; a null title together with id 0 leaves the header
        // as it was.
        if (title != null) {
            setHeaderTitleInt(title);
        } else if (titleRes != 0) {
            setHeaderTitleInt(titleRes);
        }
    }
}
