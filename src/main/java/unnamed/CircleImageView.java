/*
 * Image view drawn on a circular, elevated background whose fill colour setBackgroundColor can
 * change. It also forwards the view's own animation start and end callbacks to an optional
 * listener. The listener receives the view's current animation.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

public final class CircleImageView extends ImageView {

    public Animation.AnimationListener animationListener;

    public CircleImageView(Context context) {
        super(context);

        float radius;
        ShapeDrawable circle;

        // Converts 4 dp to pixels for the elevation, so density 2.0 gives 8 px of elevation.
        radius = 4 * getContext().getResources().getDisplayMetrics().density;
        circle = new ShapeDrawable(new OvalShape());
        ViewCompat.setElevation(this, radius);
        // Opaque near-white fill is the default circle colour until setBackgroundColor replaces
        // it.
        circle.getPaint().setColor(0xFFFAFAFA);
        ViewCompat.setBackground(this, circle);
    }

    @Override
    public final void onAnimationEnd() {
        super.onAnimationEnd();

        // The listener is optional, so both callbacks check for null before forwarding the current
        // animation.
        if (animationListener != null) {
            animationListener.onAnimationEnd(getAnimation());
        }
    }

    @Override
    public final void onAnimationStart() {
        super.onAnimationStart();

        if (animationListener != null) {
            animationListener.onAnimationStart(getAnimation());
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Only recolours the paint of a ShapeDrawable background, keeping the oval shape. Super is
     * never called, so any other background is left unchanged and the call does nothing.
     */
    @Override
    public final void setBackgroundColor(int color) {
        if (getBackground() instanceof ShapeDrawable) {
            ((ShapeDrawable) getBackground()).getPaint().setColor(color);
        }
    }

}
