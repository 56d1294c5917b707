/*
 * Static helper that holds only animations; the private constructor prevents instances.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/** Row animations of the battle screen's fighter lists. */
public final class DiffCallback2 {
    private DiffCallback2() {
    }

    /**
     * Slides every child of the group in together from the side given (Gravity.LEFT or
     * Gravity.RIGHT), fading it in; used on a list's first fill.
     */
    public static void animateChildren(ViewGroup group, int gravity) {
        // Offset by one group width toward the chosen side: a 300px list starts its children at
        // +300 for Gravity.RIGHT and at -300 for any other gravity.
        float from = gravity == Gravity.RIGHT ? group.getWidth() : -group.getWidth();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            child.setTranslationX(from);
            child.setAlpha(0f);
            // All children start together and reach their place after 170 ms.
            child.animate().translationX(0f).alpha(1f).setDuration(170).start();
        }
    }
}
