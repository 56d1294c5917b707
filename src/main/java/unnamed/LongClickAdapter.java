/*
 * Long-click listener that reads its view holder only through getClass and returns false, so the
 * long click is never consumed.
 */
package unnamed;

import android.view.View;

public final class LongClickAdapter implements View.OnLongClickListener {
    public final ItemViewHolder target;

    public LongClickAdapter(ItemViewHolder target) {
        this.target = target;
    }

    @Override
    public final boolean onLongClick(View view) {
        target.getClass();
        return false;
    }
}
