/*
 * Tells DiffUtil that two stats are the same row when their names are equal and unchanged when
 * their values are equal, so a stat whose value changes is rebound in place. Both checks use
 * equals and throw when the old name or value is null.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

class StatDiffCallback extends DiffUtil.ItemCallback {

    // The same stat when the names match
    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        CharacterDetails.Stat oldStat = (CharacterDetails.Stat) oldItem;
        CharacterDetails.Stat newStat = (CharacterDetails.Stat) newItem;
        return oldStat.name.equals(newStat.name);
    }

    // Unchanged when the values match
    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        CharacterDetails.Stat oldStat = (CharacterDetails.Stat) oldItem;
        CharacterDetails.Stat newStat = (CharacterDetails.Stat) newItem;
        return oldStat.value.equals(newStat.value);
    }

    protected StatDiffCallback() {
        super();
    }
}
