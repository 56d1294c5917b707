/*
 * Animates an ExtendedFloatingActionButton between two sizes. createAnimator rewrites the width
 * and height entries of the current motion spec so each runs from the button's present size to a
 * target size from the size strategy, then builds the animator set from that spec. FabSizeStrategy
 * gives the target: type 0 uses the measured size, and any other type uses the field i plus twice
 * the smaller of the start and end padding. updateLayoutParams applies the same target sizes
 * straight to the layout params. The animation callbacks toggle horizontal scrolling and record
 * the extended flag in the button's y field, and shouldSkip avoids an animation that would change
 * nothing.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.PropertyValuesHolder;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.util.WeakHashMap;

public final class ExtendedFabChangeSizeAnimator extends FabMotionStrategy {
    public final ExtendedFloatingActionButton fab;
    /**
     * The state this animator leaves the button in: it is copied into fab.y at the end and
     * compared with fab.y in shouldSkip.
     */
    public final boolean extended;
    /**
     * Every size computation casts this to FabSizeStrategy, so any other SizeStrategy
     * implementation would throw ClassCastException.
     */
    public final SizeStrategy sizeProvider;

    public ExtendedFabChangeSizeAnimator(ExtendedFloatingActionButton extendedFloatingActionButton, Size size, FabSizeStrategy fabSizeStrategy, boolean extended) {
        super(extendedFloatingActionButton, size);
        this.fab = extendedFloatingActionButton;
        this.sizeProvider = fabSizeStrategy;
        this.extended = extended;
    }

    @Override
    public final AnimatorSet createAnimator() {
        MotionSpecData animatorProvider = getCurrentMotionSpec();
        // Only entries the spec already has are rewritten; a spec without width leaves width
        // unanimated.
        if (animatorProvider.hasPropertyValues("width")) {
            PropertyValuesHolder[] widthHolders = animatorProvider.getPropertyValues("width");
            // Only the first holder is updated: index 0 is the start value and index 1 the target.
            PropertyValuesHolder propertyValuesHolder = widthHolders[0];
            float[] widthValues = new float[2];
            widthValues[0] = this.fab.getWidth();
            FabSizeStrategy sizeProvider = (FabSizeStrategy) this.sizeProvider;
            int type = sizeProvider.type;
            ExtendedFloatingActionButton fab = sizeProvider.fab;
            int measuredWidth;
            switch (type) {
                case 0:
                    measuredWidth = fab.getMeasuredWidth();
                    break;
                default:
                    fab.getClass();
                    WeakHashMap weakHashMap = ViewHelper.viewPropertyMap;
                    int min = Math.min(ViewPaddingHelper.getPaddingStart(fab), ViewPaddingHelper.getPaddingEnd(fab));
                    // For example, i = 56 with start padding 16 and end padding 20 gives 56 + 2 *
                    // 16 = 88.
                    measuredWidth = fab.i + (min * 2);
                    break;
            }
            widthValues[1] = measuredWidth;
            propertyValuesHolder.setFloatValues(widthValues);
            // Stored back under the same key so buildAnimator uses the updated holders.
            animatorProvider.propertyValues.put("width", widthHolders);
        }
        if (animatorProvider.hasPropertyValues("height")) {
            PropertyValuesHolder[] heightHolders = animatorProvider.getPropertyValues("height");
            PropertyValuesHolder propertyValuesHolder2 = heightHolders[0];
            float[] heightValues = new float[2];
            heightValues[0] = this.fab.getHeight();
            FabSizeStrategy sizeProvider2 = (FabSizeStrategy) this.sizeProvider;
            int type2 = sizeProvider2.type;
            ExtendedFloatingActionButton fab2 = sizeProvider2.fab;
            int measuredHeight;
            switch (type2) {
                case 0:
                    measuredHeight = fab2.getMeasuredHeight();
                    break;
                default:
                    fab2.getClass();
                    WeakHashMap weakHashMap2 = ViewHelper.viewPropertyMap;
                    int min2 = Math.min(ViewPaddingHelper.getPaddingStart(fab2), ViewPaddingHelper.getPaddingEnd(fab2));
                    measuredHeight = fab2.i + (min2 * 2);
                    break;
            }
            heightValues[1] = measuredHeight;
            propertyValuesHolder2.setFloatValues(heightValues);
            animatorProvider.propertyValues.put("height", heightHolders);
        }
        return buildAnimator(animatorProvider);
    }

    @Override
    public final int getDefaultMotionSpecResId() {
        return MaterialAnimators.mtrl_extended_fab_change_size_motion_spec;
    }

    @Override
    public final void onAnimationStart() {
        super.onAnimationStart();
        // Horizontal scrolling stays off while the size animates and is turned back on in
        // onAnimationEnd.
        this.fab.setHorizontallyScrolling(false);
    }

    @Override
    public final void onAnimationCancel() {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // Records the new state, so shouldSkip treats a repeat request for the same state as a
        // no-op.
        this.fab.y = this.extended;
        this.fab.setHorizontallyScrolling(true);
    }

    @Override
    public final void updateLayoutParams() {
        ExtendedFloatingActionButton extendedFab = this.fab;
        // The state is recorded even when there are no layout params to resize.
        extendedFab.y = this.extended;
        ViewGroup.LayoutParams layoutParams = extendedFab.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        if (this.extended) {
            // measure(0, 0) passes UNSPECIFIED for both axes, so the button takes its natural
            // size, which type 0 then reads back.
            extendedFab.measure(0, 0);
        }
        FabSizeStrategy sizeProvider = (FabSizeStrategy) this.sizeProvider;
        int type = sizeProvider.type;
        ExtendedFloatingActionButton fab = sizeProvider.fab;
        int width;
        switch (type) {
            case 0:
                width = fab.getMeasuredWidth();
                break;
            default:
                fab.getClass();
                WeakHashMap weakHashMap = ViewHelper.viewPropertyMap;
                int min = Math.min(ViewPaddingHelper.getPaddingStart(fab), ViewPaddingHelper.getPaddingEnd(fab));
                width = fab.i + (min * 2);
                break;
        }
        layoutParams.width = width;
        int type2 = sizeProvider.type;
        ExtendedFloatingActionButton fab2 = sizeProvider.fab;
        int height;
        switch (type2) {
            case 0:
                height = fab2.getMeasuredHeight();
                break;
            default:
                fab2.getClass();
                WeakHashMap weakHashMap2 = ViewHelper.viewPropertyMap;
                int min2 = Math.min(ViewPaddingHelper.getPaddingStart(fab2), ViewPaddingHelper.getPaddingEnd(fab2));
                height = fab2.i + (min2 * 2);
                break;
        }
        layoutParams.height = height;
        // Without requestLayout, the new width and height would not be applied.
        extendedFab.requestLayout();
    }

    @Override
    public final boolean shouldSkip() {
        ExtendedFloatingActionButton fab = this.fab;
        // Skips when the button is already in the target state, when field h is null, or when the
        // text is empty; for example, extended == y returns true with no animation.
        return this.extended == fab.y || fab.h == null || TextUtils.isEmpty(fab.getText());
    }
}
