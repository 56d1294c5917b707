/*
 * Toggles an expandable group from its section header, tells the RecyclerView exactly which rows
 * appeared or vanished, then refreshes the header and notifies its listener.
 */
package unnamed;

import android.view.View;

import java.util.Collections;

/**
 * A click on a collapsible section's header (kind 2): opens or closes the section, shows its rows
 * or takes them away, turns the chevron and tells the header's listener.
 */
public final class ClickAction implements View.OnClickListener {
    public final int kind;
    public final SectionHeaderAdapter header;
    public final SectionHeaderAdapter.SectionHeaderHolder holder;

    public ClickAction(int kind, SectionHeaderAdapter header, SectionHeaderAdapter.SectionHeaderHolder holder) {
        this.kind = kind;
        this.header = header;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        ExpandableGroupAdapter group = header.state;
        // The counts before and after the flip give the changed range; e.g. counts 1 then 5 insert
        // 4 rows from position 1, and collapsing removes those 4 from position 1.
        int before = group.getItemCount();
        group.expanded = !group.expanded;
        int after = group.getItemCount();
        if (group.expanded) {
            group.notifyItemRangeInserted(before, after - before);
        } else {
            group.notifyItemRangeRemoved(after, before - after);
        }
        // The "expanded" payload asks for a partial rebind of the header instead of a full one.
        header.bind(holder, holder.getAdapterPosition(), Collections.singletonList("expanded"));
        // The listener hears the new state only after the list has been updated.
        header.listener.onExpandedChanged(group.expanded);
    }
}
