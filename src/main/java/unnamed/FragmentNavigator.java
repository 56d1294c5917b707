/*
 * Single-method interface; the fragment passed in becomes the shown screen.
 */
package unnamed;

import androidx.fragment.app.Fragment;

/** The game window's content switch: shows a screen in place of the current one. */
public interface FragmentNavigator {
    void openFragment(Fragment fragment);
}
