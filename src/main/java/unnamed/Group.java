/*
 * Positions given to getItem run from 0 to getItemCount() - 1 within the group, and the registered
 * observer hears changes in those same positions.
 */
package unnamed;

/**
 * A piece of a grouped list: a run of rows (each a ListItem) that tells its observer, the group
 * or adapter holding it, when rows change.
 */
public interface Group {
    int getItemCount();

    ListItem getItem(int position);

    void registerGroupDataObserver(GroupDataObserver observer);

    void unregisterGroupDataObserver(GroupDataObserver observer);
}
