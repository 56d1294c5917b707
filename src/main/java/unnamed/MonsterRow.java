/*
 * Holds the listener, the whole location and one monster. bind fills in the avatar, name and level
 * and wires the tap, reading location.locked at that moment.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.dalrifen.location.R;

/**
 * A monster in the location: avatar, name and level; a tap asks to attack it. Rows are told apart
 * by their place, counted from the end of the list.
 */
public final class MonsterRow extends GroupRow {
    public final MonsterAttackDialog.Listener listener;
    public final LocationInfo location;
    public final MonsterInfo monster;

    public MonsterRow(MonsterAttackDialog.Listener listener, LocationInfo location, MonsterInfo monster, int place) {
        super(place);
        this.listener = listener;
        this.location = location;
        this.monster = monster;
    }

    @Override
    public int getLayoutId() {
        return R.layout.location_monster_row;
    }

    @Override
    public void bind(RowViewHolder holder, int position) {
        // ImageLoader.get() loads the avatar URL into the avatar view.
        ImageLoader.get().load(monster.avatarUrl).into((ImageView) holder.itemView.findViewById(R.id.monster_avatar));
        ((TextView) holder.itemView.findViewById(R.id.monster_name)).setText(monster.name);
        ((TextView) holder.itemView.findViewById(R.id.monster_level)).setText(String.valueOf(monster.level));
        // A locked location disables the row and clears its click listener, so a tap does nothing.
        // Because locked is read here, a change to it shows only after the row is bound again.
        holder.itemView.setEnabled(!location.locked);
        holder.itemView.setOnClickListener(location.locked ? null : v -> listener.onAttackRequested(monster));
    }
}
