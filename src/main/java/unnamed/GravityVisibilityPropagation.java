/*
 * Computes the start delay of a view in a visibility transition. The delay depends on how far the
 * view sits from the scene root's edge chosen by gravity, plus its offset from the epicenter along
 * the other axis. That distance is divided by the root's height or width. The result scales a
 * third of the transition duration, negative for a disappearing view and positive for an appearing
 * one.
 */
package unnamed;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.transition.Transition;

import java.util.WeakHashMap;

public final class GravityVisibilityPropagation extends VisibilityPropagationBase {

    public int gravity = Gravity.BOTTOM;

    @Override
    public final long getStartDelay(ViewGroup sceneRoot, Transition transition, TransitionValues2 startValues, TransitionValues2 endValues) {
        // No values on either side means nothing to propagate, so there is no delay.
        if (startValues == null && endValues == null) {
            return 0L;
        }
        Rect epicenter = (transition.x == null) ? null : transition.x.getEpicenter();

        int directionMultiplier = -1;
        TransitionValues2 positionValues = startValues;
        if (endValues != null) {
            // Start visibility defaults to 8 (View.GONE) when missing, so a view with no start
            // values counts as appearing.
            int startVisibility = 8;
            if (startValues != null) {
                Integer visibility = (Integer) startValues.values.get("android:visibilityPropagation:visibility");
                if (visibility != null) {
                    startVisibility = visibility;
                }
            }

            // Any start visibility other than 0 (View.VISIBLE) means the view is appearing:
            // measure from its end position and delay positively.
            if (startVisibility != 0) {
                positionValues = endValues;
                directionMultiplier = 1;
            }
        }

        int viewCenterX = VisibilityPropagationBase.getViewCoordinate(positionValues, 0);
        int viewCenterY = VisibilityPropagationBase.getViewCoordinate(positionValues, 1);
        int[] location = new int[2];
        sceneRoot.getLocationOnScreen(location);
        // Root bounds in screen coordinates, shifted by the root's translation.
        int left = Math.round(sceneRoot.getTranslationX()) + location[0];
        int top = Math.round(sceneRoot.getTranslationY()) + location[1];
        int right = sceneRoot.getWidth() + left;
        int bottom = sceneRoot.getHeight() + top;
        float distance;
        float fraction;
        int epicenterCenterX;
        int epicenterCenterY;
        if (epicenter != null) {
            epicenterCenterX = epicenter.centerX();
            epicenterCenterY = epicenter.centerY();
        } else {
            // Without an epicenter, the root's center serves.
            epicenterCenterX = (left + right) / 2;
            epicenterCenterY = (top + bottom) / 2;
        }

        // START and END resolve to LEFT (3) or RIGHT (5) from the root's layout direction; 1 means
        // right-to-left, which swaps them.
        int index = this.gravity;
        if (index == Gravity.START) {
            WeakHashMap views = ViewRegistry.views;
            index = (ViewDirection.getLayoutDirection(sceneRoot) == 1) ? 5 : 3;
        } else if (index == Gravity.END) {
            WeakHashMap views = ViewRegistry.views;
            index = (ViewDirection.getLayoutDirection(sceneRoot) == 1) ? 3 : 5;
        }

        distance = 0;
        // For LEFT the distance runs from the right edge, for RIGHT from the left edge, for TOP
        // (48) from the bottom and for BOTTOM (80) from the top, each plus the epicenter offset on
        // the other axis; other gravities give 0.
        switch (index) {
            default:
                break;
            case 3:
                distance = (float)((Math.abs(epicenterCenterY - viewCenterY) + (right - viewCenterX)));
                break;
            case 5:
                distance = (float)((Math.abs(epicenterCenterY - viewCenterY) + (viewCenterX - left)));
                break;
            case 48:
                distance = (float)((Math.abs(epicenterCenterX - viewCenterX) + (bottom - viewCenterY)));
                break;
            case 80:
                distance = (float)((Math.abs(epicenterCenterX - viewCenterX) + (viewCenterY - top)));
                break;
        }

        index = this.gravity;
        // The unresolved gravity picks the divisor: horizontal gravities divide by width, all
        // others by height.
        fraction = distance / (float)((index != Gravity.LEFT && index != Gravity.RIGHT && index != Gravity.START && index != Gravity.END ? sceneRoot.getHeight() : sceneRoot.getWidth()));
        long duration = transition.c;
        if (duration < 0L) {
            // A negative duration is replaced by 300.
            duration = 300L;
        }

        // Example: duration 300, an appearing view (multiplier 1), distance 500 in a root 1000
        // high with BOTTOM gravity gives fraction 0.5 and delay round(300 / 3 * 0.5) = 50.
        return Math.round(((float)(duration * (long)directionMultiplier) / 3F * fraction));
    }
}
