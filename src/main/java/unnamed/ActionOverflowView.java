/*
 * Provides the image button that opens an action menu's overflow, bound to the presenter passed in
 * at construction. The constructor makes it clickable, focusable, visible (0 is View.VISIBLE) and
 * enabled, and attaches a touch listener built from the view and the presenter. A click that no
 * listener consumes is handed to the presenter, and each new frame re-centres the background's
 * touch hotspot.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public final class ActionOverflowView extends AppCompatImageView implements MenuChildView {
    public final androidx.appcompat.widget.a presenter;

    public ActionOverflowView(androidx.appcompat.widget.a actionPresenter, Context context) {
        super(context, (AttributeSet) null, AttrIds.actionOverflowButtonStyle);
        this.presenter = actionPresenter;
        setClickable(true);
        setFocusable(true);
        setVisibility(0);
        setEnabled(true);
        LoggingEventFactory.setTooltipText(this, getContentDescription());
        setOnTouchListener(new OverflowTouchListener(this, this, actionPresenter, 0));
    }

    @Override
    public final boolean needsDividerBefore() {
        return false;
    }

    @Override
    public final boolean needsDividerAfter() {
        return false;
    }

    @Override
    public final boolean performClick() {
        // If a click listener already handled the click, return at once without the sound or the
        // presenter call; either path returns true.
        if (super.performClick()) {
            return true;
        }
        playSoundEffect(0);
        this.presenter.p();
        return true;
    }

    @Override
    public final boolean setFrame(int left, int top, int right, int bottom) {
        boolean frame = super.setFrame(left, top, right, bottom);
        Drawable drawable = getDrawable();
        Drawable background = getBackground();
        if (!(drawable == null || background == null)) {
            int width = getWidth();
            int height = getHeight();
            int max = Math.max(width, height) / 2;
            int paddingLeft = getPaddingLeft() - getPaddingRight();
            int paddingTop = getPaddingTop() - getPaddingBottom();
            int centerX = (width + paddingLeft) / 2;
            int centerY = (height + paddingTop) / 2;
            background.setHotspotBounds(centerX - max, centerY - max, centerX + max, centerY + max);
        }
        return frame;
    }
}
