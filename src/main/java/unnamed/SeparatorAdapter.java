/*
 * Uses the default row id and binds nothing.
 */
package unnamed;

/**
 * A row that only shows its layout: the line between two sections of the location.
 */
public final class SeparatorAdapter extends GroupRow {
    public final int layoutId;

    public SeparatorAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    /**
     * Nothing to bind, since the layout carries everything the row shows.
     */
    @Override
    public void bind(RowViewHolder holder, int position) {
    }
}
