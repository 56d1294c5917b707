/*
 * On each finger lift, clears TouchHelper's dismissedRecently flag unless the dropdown was
 * dismissed in the last 300 ms. It then passes the touch on and performs a click, and returns
 * false so the view still handles the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

public final class AutoCompleteTouchListener implements View.OnTouchListener {

    public final TouchHelper owner;
    public final AutoCompleteTextView dropdown;

    public AutoCompleteTouchListener(final TouchHelper owner, final AutoCompleteTextView dropdown) {
        this.owner = owner;
        this.dropdown = dropdown;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        // Action 1 is MotionEvent.ACTION_UP; presses and moves are ignored here.
        if (motionEvent.getAction() == 1) {
            final TouchHelper owner = this.owner;
            // A negative value, from a clock set back, also clears the flag; 450 ms clears it, 120
            // ms keeps it.
            final long elapsed = System.currentTimeMillis() - owner.dismissedAt;
            // the flag only holds for 300 ms after the dropdown was dismissed
            if (elapsed < 0L || elapsed > 300L) {
                owner.dismissedRecently = false;
            }
            TouchHelper.onDropdownTouched(owner, this.dropdown);
            view.performClick();
        }
        return false;
    }
}
