/*
 * Stretches the remove button's touch area to the row's full height, keeps its horizontal bounds,
 * and installs it on the row as a TouchDelegate. It needs a laid-out row: before layout the hit
 * rect and the height are zero and the area would be empty.
 */
package unnamed;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Run once a team member row is laid out: the small remove button takes touches over the row's
 * whole height (the row's touch delegate).
 */
public final class DeferredBindTask implements Runnable {
    public final ItemActions row;
    public final ItemActions.PlayerViewHolder holder;

    public DeferredBindTask(ItemActions row, ItemActions.PlayerViewHolder holder) {
        this.row = row;
        this.holder = holder;
    }

    @Override
    public void run() {
        View button = holder.removeButton;
        Rect area = new Rect();
        button.getHitRect(area);
        // The hit rect is in the row's coordinates, so top 0 and bottom equal to the row height
        // cover the whole row; for example, a 40px button in a 96px row gets a 96px-tall area.
        area.top = 0;
        area.bottom = holder.itemView.getHeight();
        holder.itemView.setTouchDelegate(new TouchDelegate(area, button));
    }
}
