/*
 * View holder for navigation separators and subheaders, either inflated from a layout chosen by a
 * type code or wrapping a given LinearLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class SeparatorViewHolder extends RecyclerView.ViewHolder {
    public SeparatorViewHolder(LayoutInflater layoutInflater, RecyclerView recyclerView, int i) {
        // Type 2 selects the subheader layout and every other value, such as 0 or 1, the separator
        // layout; the inflated view is not attached to the RecyclerView.
        super(layoutInflater.inflate(i != 2 ? LayoutIds.design_navigation_item_separator : LayoutIds.design_navigation_item_subheader, recyclerView, false));
    }

    public SeparatorViewHolder(LinearLayout linearLayout) {
        super(linearLayout);
    }
}
