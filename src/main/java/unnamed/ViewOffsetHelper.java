/*
 * Shifts a view vertically by a requested offset from its laid-out top, and moves it back to its
 * laid-out left.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ViewOffsetHelper
{
    public final View view;
    public int layoutLeft;
    public int layoutTop;
    public int topAndBottomOffset;

    public final void applyOffsets ()
    {
        // Example: with layoutTop 100, a current top of 130 and offset 20, the view moves by -10
        // so its top becomes 120.
        ViewCompat.offsetTopAndBottom(this.view, this.topAndBottomOffset - (this.view.getTop() - this.layoutTop));
        ViewCompat.offsetLeftAndRight(this.view, 0 - (this.view.getLeft() - this.layoutLeft));
    }

    public ViewOffsetHelper (View view) { this.view = view; }

    public final boolean setTopAndBottomOffset (int offset)
    {
        // An unchanged offset returns false and leaves the view as it is.
        if (this.topAndBottomOffset != offset)
        {
            this.topAndBottomOffset = offset;
            applyOffsets();
            return true;
        }
        return false;
    }
}
