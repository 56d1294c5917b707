package com.dalrifen.inventory;

import unnamed.BackpackAdapter;
import unnamed.DiffOutcome;
import unnamed.EdgeTreatments;
import unnamed.ItemsProvider;
import unnamed.ListDiffCallback;
import unnamed.SearchQueryListener;

/**
 * Filters the backpack list by the search text, both on every keystroke and on submit.
 */
class SearchTextListener implements SearchQueryListener {
    public final BackpackFragment fragment;

    public SearchTextListener(BackpackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        BackpackAdapter adapter = this.fragment.backpackAdapter;
        ItemsProvider items = adapter.content;
        if (items != null) {
            // The diff has to be computed from the old query to the new one before searchQuery is
            // replaced. Otherwise both sides would match and no change would be dispatched.
            DiffOutcome it = EdgeTreatments.computeDiff(new ListDiffCallback(items, adapter.searchQuery, query), false);
            adapter.searchQuery = query;
            it.dispatchTo(adapter);
        } else {
            adapter.searchQuery = query;
        }

        return true;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        BackpackAdapter adapter = this.fragment.backpackAdapter;
        ItemsProvider items = adapter.content;
        if (items != null) {
            DiffOutcome it = EdgeTreatments.computeDiff(new ListDiffCallback(items, adapter.searchQuery, newText), false);
            adapter.searchQuery = newText;
            it.dispatchTo(adapter);
        } else {
            adapter.searchQuery = newText;
        }

        return true;
    }
}
