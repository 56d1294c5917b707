/*
 * List row identified only by an int key, which is also its layout id. Binding does nothing, and
 * two rows match in isSameItem and equals exactly when their keys are equal.
 */
package unnamed;

public class IntKeyItem extends GroupRow {

    public final int key;

    public IntKeyItem(int key) {
        this.key = key;
    }

    @Override
    public final int getLayoutId() {
        return key;
    }

    @Override
    public final void bind(RowViewHolder holder, int position) {

    }

    @Override
    public final boolean isSameItem(ListItem other) {
        return other instanceof IntKeyItem && ((IntKeyItem) other).key == this.key;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof IntKeyItem)) {
            return false;
        }
        return ((IntKeyItem) object).key == this.key;
    }
}
