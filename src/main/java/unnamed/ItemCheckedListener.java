/*
 * Per-row checkbox listener: a check adds the row item's id to the adapter's selectedIds and an
 * uncheck removes it; in both cases the adapter's listener is told afterwards, so it always sees
 * the updated selection.
 */
package unnamed;

import android.widget.CompoundButton;

import com.dalrifen.location.npc.deadtree.SkillSelectionAdapter;

/** A row's box in the dead tree's item list: adds or removes the item from the chosen ones. */
public final class ItemCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SkillSelectionAdapter adapter;
    public final ItemData item;

    public ItemCheckedListener(SkillSelectionAdapter adapter, ItemData item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (checked) {
            adapter.selectedIds.add(item.id);
        } else {
            adapter.selectedIds.remove(item.id);
        }
        adapter.listener.onSelectionChanged();
    }
}
