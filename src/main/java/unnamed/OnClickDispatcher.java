/*
 * Click listener that forwards a list item to the adapter's action listener, picking the callback
 * by actionType.
 */
package unnamed;

import android.view.View;

public final class OnClickDispatcher implements View.OnClickListener {

    public final int actionType;
    public final ItemListAdapter owner;
    public final ListItem item;

    public OnClickDispatcher(ItemListAdapter owner, ListItem item, int actionType) {
        this.actionType = actionType;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        ListItem item = this.item;
        ItemListAdapter owner = this.owner;
        // 0 calls onPrimaryClick and 1 onSecondaryClick with the view; every other value,
        // negatives included, calls onItemSelected without it. The listener is read at click time.
        switch (actionType) {
            case 0:
                owner.actionListener.onPrimaryClick(v, item);
                break;
            case 1:
                owner.actionListener.onSecondaryClick(v, item);
                break;
            default:
                owner.actionListener.onItemSelected(item);
        }
    }
}
