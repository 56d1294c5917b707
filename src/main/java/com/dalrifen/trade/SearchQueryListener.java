/*
 * Both callbacks return false, which leaves query submission and text changes to the SearchView's
 * default handling.
 */
package com.dalrifen.trade;

import androidx.appcompat.widget.SearchView;

class SearchQueryListener implements SearchView.OnQueryTextListener {
    @Override
    public final boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        return false;
    }
}
