package com.dalrifen.location;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.p;

import com.google.android.material.appbar.AppBarLayout;

import unnamed.ScrollListenerBase;

/**
 * Sets the app bar lifted while content is scrolled past the first item and unlifted at the top.
 */
class AppBarScrollListener extends ScrollListenerBase {

    public final AppBarLayout appBar;
    public final LinearLayoutManager layoutManager;

    public AppBarScrollListener(AppBarLayout appBar, LinearLayoutManager layoutManager) {
        this.appBar = appBar;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        AppBarLayout appBar = this.appBar;
        // Scrolling down always lifts; scrolling up only unlifts once the first completely visible
        // item is position 0.
        if (dy > 0) {
            appBar.i = true;
            if (appBar.j) {
                appBar.j = false;
                appBar.refreshDrawableState();
            }
            appBar.h(true);
        } else {
            LinearLayoutManager layoutManager = this.layoutManager;
            // No fully visible item yields -1, which counts as being at the top.
            View firstVisible = layoutManager.j1(0, layoutManager.Q(), true, false);
            if ((firstVisible == null ? -1 : p.W(firstVisible)) > 0) {
                appBar.i = true;
                if (appBar.j) {
                    appBar.j = false;
                    appBar.refreshDrawableState();
                }
                appBar.h(true);
            } else {
                appBar.i = true;
                if (!appBar.j) {
                    appBar.j = true;
                    appBar.refreshDrawableState();
                }
                appBar.h(false);
            }
        }
    }
}
