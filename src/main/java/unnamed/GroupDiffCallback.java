/*
 * DiffUtil callback that treats each list of groups as the rows of its groups laid end to end.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * Diff of the rows of two lists of groups, laid out flat: rows match when isSameItem says so and
 * are unchanged when equal.
 */
public final class GroupDiffCallback extends DiffUtil.Callback {
    public final List oldGroups;
    public final List newGroups;
    public final int oldCount;
    public final int newCount;

    public GroupDiffCallback(List oldGroups, List newGroups) {
        this.oldGroups = oldGroups;
        this.newGroups = newGroups;
        // Sizes are counted once here, so the group lists must not change while the diff runs.
        this.oldCount = GroupUtils.getItemCount(oldGroups);
        this.newCount = GroupUtils.getItemCount(newGroups);
    }

    @Override
    public int getOldListSize() {
        return oldCount;
    }

    @Override
    public int getNewListSize() {
        return newCount;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Asks the new row's isSameItem about the old row; every call walks the groups from the
        // start through GroupUtils.getItem.
        return GroupUtils.getItem(newGroups, newItemPosition)
                .isSameItem(GroupUtils.getItem(oldGroups, oldItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // DiffUtil asks this only for rows that areItemsTheSame matched, and equals decides
        // whether a matched row needs a rebind.
        return GroupUtils.getItem(newGroups, newItemPosition)
                .equals(GroupUtils.getItem(oldGroups, oldItemPosition));
    }
}
