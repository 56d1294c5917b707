/*
 * Row for a collapsible section header. A full bind sets the title from titleRes and installs a
 * click handler. Every bind, full or partial, sets the chevron from state.expanded, so a
 * payload-only rebind changes just the icon.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrifen.location.R;

import java.util.List;

public class SectionHeaderAdapter extends GroupRow {

    public final ExpandListener listener;

    public final int titleRes;

    public ExpandableGroupAdapter state;

    public SectionHeaderAdapter(ExpandListener callbacks, int titleRes) {
        super(titleRes);
        this.listener = callbacks;
        this.titleRes = titleRes;
    }

    @Override
    public final RowViewHolder createViewHolder(View view) {
        return new SectionHeaderHolder(view);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.location_section_header;
    }

    @Override
    public final void bind(RowViewHolder holder, int position) {
    }

    @Override
    public final void bind(RowViewHolder holder, int position, List payloads) {
        SectionHeaderHolder h = (SectionHeaderHolder) holder;

        // An empty payload list means a full bind. A non-empty list is a partial rebind that keeps
        // the existing text and click listener.
        if (payloads.isEmpty()) {
            h.titleView.setText(titleRes);
            ClickAction clickListener = new ClickAction(2, this, h);
            h.itemView.setOnClickListener(clickListener);
        }

        // state is read on every bind with no null check, so it must be assigned before the row is
        // first bound. Example: when expanded is true, the row shows ic_chevron_up.
        int icon = state.expanded ?
                R.drawable.ic_chevron_up : R.drawable.ic_chevron_down;
        h.collapseIcon.setImageResource(icon);
    }

    public interface ExpandListener {

        void onExpandedChanged(boolean expanded);
    }

    public static class SectionHeaderHolder extends RowViewHolder {
        public final TextView titleView;
        public final ImageView collapseIcon;

        public SectionHeaderHolder(View view) {
            super(view);
            this.titleView = view.findViewById(R.id.section_title);
            this.collapseIcon = view.findViewById(R.id.collapse_icon);
            // The icon is made visible for every holder created, so every header row shows the
            // chevron.
            this.collapseIcon.setVisibility(View.VISIBLE);
        }
    }
}
