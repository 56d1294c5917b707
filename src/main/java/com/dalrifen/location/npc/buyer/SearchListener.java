/*
 * Search box handler that reloads the buyer list with the submitted text as filter.
 */
package com.dalrifen.location.npc.buyer;

import androidx.appcompat.widget.SearchView;

class SearchListener implements SearchView.OnQueryTextListener {

    public final DarbyBuyerNpcFragment fragment;

    public SearchListener(DarbyBuyerNpcFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false leaves typing to the default handling, so the list reloads only on
        // submit.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        DarbyBuyerNpcFragment fragment = this.fragment;
        // The query must be stored before invalidating, since the replacement source reads it from
        // the factory; dataSourceFactory must already be set.
        fragment.dataSourceFactory.query = query;
        fragment.invalidateDataSource();
        return true;
    }

}
