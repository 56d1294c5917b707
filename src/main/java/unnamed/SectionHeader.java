/*
 * Shows a fixed title string in a layout the caller chooses, and the title resource also serves as
 * the row's id.
 */
package unnamed;

import android.widget.TextView;

import com.dalrifen.location.R;

/**
 * A section's title row that does not open or close (the location's routes).
 */
public final class SectionHeader extends GroupRow {
    public final int layoutId;
    public final int titleRes;

    public SectionHeader(int layoutId, int titleRes) {
        // Two headers with the same title therefore get the same id.
        super(titleRes);
        this.layoutId = layoutId;
        this.titleRes = titleRes;
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public void bind(RowViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.section_title)).setText(titleRes);
    }
}
