/*
 * Turns DiffUtil positions, which count from the section's first data row, into the section's own
 * positions by adding its header count, then reports them to the section's observable.
 */
package unnamed;

import androidx.recyclerview.widget.ListUpdateCallback;

/**
 * Hands a diff of a section's rows to the section's observers, shifted past the section's header.
 */
public final class SectionUpdateCallback implements ListUpdateCallback {
    public final GroupedAdapter section;

    public SectionUpdateCallback(GroupedAdapter section) {
        this.section = section;
    }

    @Override
    public void onInserted(int position, int count) {
        // Example: with one header row, an insert at diff position 0 is reported at section
        // position 1.
        section.observable.onItemRangeInserted(section, section.getHeaderItemCount() + position, count);
    }

    @Override
    public void onRemoved(int position, int count) {
        section.observable.onItemRangeRemoved(section, section.getHeaderItemCount() + position, count);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        int header = section.getHeaderItemCount();
        // Both ends shift by the same header count, which is read once.
        section.observable.onItemMoved(section, header + fromPosition, header + toPosition);
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        section.observable.onItemRangeChanged(section, section.getHeaderItemCount() + position, count, payload);
    }
}
