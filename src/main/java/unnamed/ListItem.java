/*
 * Base row model: each subclass supplies a layout and a bind, while the ids set by the
 * constructors and isSameItem let the adapter match old rows to new ones.
 */
package unnamed;

import android.view.View;

import java.util.List;

/**
 * One row of a list shown by ModelListAdapter: the layout it is inflated from, the holder made for
 * that view and how the row binds to it. Rows count as the same when isSameItem says so and as
 * unchanged when they are equal.
 */
public abstract class ListItem {
    // Rows made without an id get one of their own, counting down from -1, so no two of them
    // are taken for the same row.
    public static long nextId = -1;

    public final long id;

    public ListItem() {
        // Post-decrement: the first row without an id gets -1 and leaves -2 for the next one.
        this(nextId--);
    }

    public ListItem(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public abstract int getLayoutId();

    public RowViewHolder createViewHolder(View itemView) {
        return new RowViewHolder(itemView);
    }

    public abstract void bind(RowViewHolder holder, int position);

    /**
     * Payloads come with a partial update of a row that stays; without them the row binds in full.
     */
    public void bind(RowViewHolder holder, int position, List payloads) {
        // By default the payloads are ignored and the whole row is bound again.
        bind(holder, position);
    }

    /**
     * Called when the row's view is recycled.
     */
    public void unbind(RowViewHolder holder) {
    }

    public boolean isSameItem(ListItem other) {
        // Rows match only with the same layout and the same id, so two rows built without ids
        // never match, since they get, for example, -1 and -2.
        return getLayoutId() == other.getLayoutId() && getId() == other.getId();
    }
}
