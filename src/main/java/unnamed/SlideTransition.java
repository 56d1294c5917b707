/*
 * Returns the view's current translationX shifted by one scene-root width. Direction 0 shifts left
 * and 2 shifts right. Direction 1 shifts toward the layout start and any other value toward the
 * end; layout direction 1 (right-to-left) swaps start and end.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.WeakHashMap;

public final class SlideTransition extends DiffCallback2 {

    public final int direction;

    public SlideTransition(int direction) {
        this.direction = direction;
    }

    @Override
    public final float getSlideDistance(View view, ViewGroup sceneRoot) {
        float translationXChange;
        switch (this.direction) {
            case 0:
                translationXChange = view.getTranslationX() - sceneRoot.getWidth();
                break;
            case 1: {
                WeakHashMap views = ViewRegistry.views;
                // Example: in a right-to-left root 400 wide, a view at translation 0 gets 400 for
                // direction 1 and -400 for the default branch.
                boolean start = ViewDirection.getLayoutDirection(sceneRoot) == 1;
                if (start) {
                    translationXChange = view.getTranslationX() + sceneRoot.getWidth();
                } else {
                    translationXChange = view.getTranslationX() - sceneRoot.getWidth();
                }
                break;
            }
            case 2:
                translationXChange = view.getTranslationX() + sceneRoot.getWidth();
                break;
            default: {
                WeakHashMap views = ViewRegistry.views;
                boolean end = ViewDirection.getLayoutDirection(sceneRoot) == 1;
                if (end) {
                    translationXChange = view.getTranslationX() - sceneRoot.getWidth();
                } else {
                    translationXChange = view.getTranslationX() + sceneRoot.getWidth();
                }
                break;
            }
        }
        return translationXChange;
    }
}
