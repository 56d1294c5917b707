package unnamed;

/**
 * Compares battle list entries: same id means same row, and same revision means its content did
 * not change.
 */
public class BattleInfoDiffCallback extends DiffCallback {

    public final EntryList oldList;

    public final EntryList newList;

    public BattleInfoDiffCallback(
        EntryList oldList,
        EntryList newList
    ) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public final int getOldListSize() {
        return oldList.entries.size();
    }

    @Override
    public final int getNewListSize() {
        return newList.entries.size();
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return ((ListEntry) oldList.entries.get(oldItemPosition)).id
            == ((ListEntry) newList.entries.get(newItemPosition)).id;
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // A change that keeps the revision unchanged is not redrawn.
        return ((ListEntry) oldList.entries.get(oldItemPosition)).revision
            == ((ListEntry) newList.entries.get(newItemPosition)).revision;
    }
}
