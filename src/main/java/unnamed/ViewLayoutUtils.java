/*
 * Offers a shared MATCH_PARENT layout params object with zero margins, and a check for whether a
 * view or any descendant is mid-change in a LayoutTransition. The check walks the tree depth-first
 * and returns true at the first group whose transition is changing layout.
 */
package unnamed;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class ViewLayoutUtils {

    /**
     * This is a single shared mutable instance, so any change to it is seen by every user.
     */
    public static final ViewGroup.MarginLayoutParams NO_MARGINS;

    static {
        NO_MARGINS = new ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        );

        NO_MARGINS.setMargins(0, 0, 0, 0);
    }

    public ViewLayoutUtils(LinearLayoutManager manager) {
    }

    public static boolean isLayoutChanging(View view) {
        // A view that is not a group has no transition and no children, so it reports false.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            LayoutTransition transition = group.getLayoutTransition();
            if (transition != null && transition.isChangingLayout()) {
                return true;
            }

            int index = 0;

            for (int size = group.getChildCount(); index < size; ++index) {
                if (isLayoutChanging(group.getChildAt(index))) {
                    return true;
                }
            }
        }

        return false;
    }
}
