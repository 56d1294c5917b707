package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

class EffectDiffCallback extends DiffUtil.ItemCallback<PlayerEffect> {
    @Override
    public final boolean areContentsTheSame(PlayerEffect oldItem, PlayerEffect newItem) {
        // Contents count as the same when both items are activated or both are not, where zero
        // receivedAt means not activated; other field changes do not trigger a rebind.
        return (oldItem.receivedAt != 0) == (newItem.receivedAt != 0);
    }

    @Override
    public final boolean areItemsTheSame(PlayerEffect oldItem, PlayerEffect newItem) {
        // Items match on info id plus start and end time, so a reissued effect with new times
        // counts as a new item.
        return oldItem.info.id.equals(newItem.info.id)
                && Objects.equals(oldItem.info.startTime, newItem.info.startTime)
                && Objects.equals(oldItem.info.expiresAt, newItem.info.expiresAt);
    }

    protected EffectDiffCallback() {
        super();
    }
}
