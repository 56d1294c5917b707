/*
 * Receives the result of loading item details for ItemDetailsFragment, and the constructor's type
 * picks the branch. Type 0 treats the value as ItemData and hands it to setContent. Any other type
 * treats the value as a Throwable.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.dalrifen.inventory.ItemDetailsFragment;

public final class ItemDetailsCallback implements PurchaseListener2 {
    public final int type;
    public final ItemDetailsFragment fragment;

    public ItemDetailsCallback(final ItemDetailsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void accept(final Object o) {
        switch (this.type) {
            case 0: {
                // A value of any other type throws ClassCastException here.
                final ItemData data = (ItemData) o;
                final Logger2 log3 = ItemDetailsFragment.LOG3;
                this.fragment.setContent(data);
                return;
            }
            default: {
                // Only a Throwable is expected in this branch, and any other object throws
                // ClassCastException.
                final Throwable t = (Throwable) o;
                final Logger2 log4 = ItemDetailsFragment.LOG3;
                // On failure the error is logged and the screen is closed (back), and nothing more
                // happens when the fragment is detached.
                ItemDetailsFragment.LOG3.logException("Error receiving backpack info", t);
                final FragmentActivity activity = this.fragment.getActivity();
                // The activity is null when the fragment is not attached.
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
            }
        }
    }
}
