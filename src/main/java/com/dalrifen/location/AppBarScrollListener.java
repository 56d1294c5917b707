/*
 * Keeps an app bar's lifted state in step with a RecyclerView's scroll position. On a downward
 * scroll, or whenever the first fully visible item is past position 0, the bar is forced lifted
 * and made not liftable. Only on an upward or zero scroll with item 0 fully visible is it made
 * liftable and unlifted again.
 */
package com.dalrifen.location;


import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;


class AppBarScrollListener extends RecyclerView.OnScrollListener {

    public final AppBarLayout appBar;
    public final LinearLayoutManager layoutManager;

    public AppBarScrollListener(AppBarLayout appBar, LinearLayoutManager layoutManager) {
        this.appBar = appBar;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        AppBarLayout appBar = this.appBar;
        if (dy > 0) {
            appBar.setLiftable(false);
            appBar.setLifted(true);
        } else {
            LinearLayoutManager layoutManager = this.layoutManager;
            // findFirstCompletelyVisibleItemPosition returns -1 (RecyclerView.NO_POSITION) when no
            // item is fully visible, so that case also takes the unlifted branch.
            if (layoutManager.findFirstCompletelyVisibleItemPosition() > 0) {
                appBar.setLiftable(false);
                appBar.setLifted(true);
            } else {
                appBar.setLiftable(true);
                appBar.setLifted(false);
            }
        }
    }
}
