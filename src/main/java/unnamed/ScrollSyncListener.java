/*
 * Refreshes scroll indicators on every list scroll by passing the list and both held views to
 * AlertDialogHolder.updateScrollIndicators.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

public final class ScrollSyncListener implements AbsListView.OnScrollListener {
    public final View firstView;
    public final View secondView;

    public ScrollSyncListener(View firstView, View secondView) {
        super();
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public final void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        AlertDialogHolder.updateScrollIndicators(((View)listView), this.firstView, this.secondView);
    }

    /**
     * Scroll state changes are ignored; only onScroll updates the indicators.
     */
    @Override
    public final void onScrollStateChanged(AbsListView listView, int scrollState) {
    }
}
