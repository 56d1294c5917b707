package unnamed;

import androidx.recyclerview.widget.DiffUtil;

/**
 * Compares the blacksmith's repair rows: same id means same row, and same version means its
 * content did not change.
 */
public class BattleInfoDiffCallback extends DiffUtil.Callback {

    public final RepairContent oldList;

    public final RepairContent newList;

    public BattleInfoDiffCallback(
        RepairContent oldList,
        RepairContent newList
    ) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public final int getOldListSize() {
        return oldList.items.size();
    }

    @Override
    public final int getNewListSize() {
        return newList.items.size();
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return ((RepairItem) oldList.items.get(oldItemPosition)).id
            == ((RepairItem) newList.items.get(newItemPosition)).id;
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // A change that keeps the version unchanged is not redrawn.
        return ((RepairItem) oldList.items.get(oldItemPosition)).version
            == ((RepairItem) newList.items.get(newItemPosition)).version;
    }
}
