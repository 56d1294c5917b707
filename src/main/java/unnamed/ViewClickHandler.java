/*
 * Forwards the click to the row's listener with the row's item, whatever the kind; the clicked
 * view is not used.
 */
package unnamed;

import android.view.View;

/**
 * A click on a link row (kind 4): hands the row's NPC to the row's listener.
 */
public final class ViewClickHandler implements View.OnClickListener {
    public final RouteRowItem row;
    public final int kind;

    public ViewClickHandler(RouteRowItem row, int kind) {
        this.row = row;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The listener is read at click time, so one set on the row after construction still
        // receives the click.
        row.listener.onNpcClick(row.item);
    }
}
