/*
 * Adds to RecyclerView's holder only the item field, which SimpleGroupedAdapter sets when it binds
 * a row and clears when the view is recycled.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder of a ListItem's row; rows with views to look up extend it.
 */
public class RowViewHolder extends RecyclerView.ViewHolder {
    // The row last bound to this holder; it is unbound when the view is recycled.
    public ListItem item;

    public RowViewHolder(View itemView) {
        super(itemView);
    }
}
