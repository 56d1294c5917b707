/*
 * Puts a ProgressDrawable at full progress on the toolbar as its navigation icon. It then finds
 * the ImageButton the toolbar created for that icon and gives it the id and transition name. When
 * no child holds the drawable, nothing is renamed.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

/**
 * Gives a toolbar the game window's menu button: the hamburger-to-arrow icon, shown as the arrow,
 * on the navigation button, which gets the given id and the "toolbar-menu-button" transition name
 * so that it takes part in the shared-element transition from the game window.
 */
public final class ToolbarHelper {

    /**
     * No instances; only the static method is used.
     */
    private ToolbarHelper() {
    }

    public static void setupMenuButton(Toolbar toolbar, int buttonId, Context themedContext) {
        ProgressDrawable icon = new ProgressDrawable(themedContext);
        icon.setProgress(1f);
        toolbar.setNavigationIcon(icon);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            // The drawables are compared by identity, so only the button showing this exact
            // drawable matches.
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == icon) {
                child.setId(buttonId);
                child.setTransitionName("toolbar-menu-button");
                // Stops at the first match.
                return;
            }
        }
    }
}
