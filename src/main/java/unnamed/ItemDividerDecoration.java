/*
 * DividerItemDecoration fixed to vertical orientation, so a horizontal divider is drawn below each
 * row of a vertical list.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * List decoration: a divider between item rows, the android:listDivider of the context's theme
 * (the item lists' style gives it).
 */
public class ItemDividerDecoration extends DividerItemDecoration {
    public ItemDividerDecoration(Context context) {
        super(context, VERTICAL);
    }
}
