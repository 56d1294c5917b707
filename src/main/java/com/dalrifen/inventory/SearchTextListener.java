/*
 * Applies the SearchView's text to the backpack list as the adapter's search query, both on submit
 * and on every text change. When content is loaded, the change is animated with a DiffUtil diff.
 */
package com.dalrifen.inventory;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DiffUtil;

import unnamed.BackpackListAdapter;
import unnamed.ItemsProvider;
import unnamed.ListDiffCallback;

class SearchTextListener implements SearchView.OnQueryTextListener {
    public final BackpackFragment fragment;

    public SearchTextListener(BackpackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        BackpackListAdapter adapter = this.fragment.backpackAdapter;
        ItemsProvider items = adapter.content;
        if (items != null) {
            // The diff is computed from the old query to the new one before the field is replaced,
            // because ListDiffCallback needs both. Only after the query is stored are the updates
            // dispatched, so rebinding sees the new query. detectMoves is false.
            DiffUtil.DiffResult it = DiffUtil.calculateDiff(new ListDiffCallback(items, adapter.searchQuery, query), false);
            adapter.searchQuery = query;
            it.dispatchUpdatesTo(adapter);
        } else {
            // With no content loaded there is nothing to diff, so the query is only stored for
            // later use.
            adapter.searchQuery = query;
        }

        // Returning true marks the event as handled, so the SearchView takes no default action.
        return true;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        BackpackListAdapter adapter = this.fragment.backpackAdapter;
        ItemsProvider items = adapter.content;
        if (items != null) {
            DiffUtil.DiffResult it = DiffUtil.calculateDiff(new ListDiffCallback(items, adapter.searchQuery, newText), false);
            adapter.searchQuery = newText;
            it.dispatchUpdatesTo(adapter);
        } else {
            adapter.searchQuery = newText;
        }

        return true;
    }
}
