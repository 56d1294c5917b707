/*
 * Applies the search query to both item sections. On every keystroke and on submit, the text is
 * stored as the filter in each section's data source factory. Each section's current paged list is
 * then invalidated, so the paging library builds a new source with the new filter. The money page
 * is not affected.
 */
package com.dalrifen.stash;

import androidx.appcompat.widget.SearchView;
import androidx.paging.PagedList;

class StashSearchListener implements SearchView.OnQueryTextListener {

    public final StashFragment fragment;

    public StashSearchListener(StashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onQueryTextChange(String text) {
        final StashFragment fragment = this.fragment;
        {
            StashSectionFragment stashFragment = (StashSectionFragment) fragment.pagerAdapter.getCachedFragment(0);
            // The factory keeps the text, so the next data source it creates uses it.
            stashFragment.contentSource.stashId = text;
            PagedList stashList = stashFragment.itemsAdapter.getCurrentList();
            if (stashList != null) {
                // No list has been submitted yet on the first load, and there is nothing to
                // invalidate then. The stored filter still applies once the first source is
                // created.
                stashList.getDataSource().invalidate();
            }
            StashSectionFragment backpackFragment = (StashSectionFragment) fragment.pagerAdapter.getCachedFragment(1);
            backpackFragment.contentSource.stashId = text;
            PagedList backpackList = backpackFragment.itemsAdapter.getCurrentList();
            if (backpackList != null) {
                backpackList.getDataSource().invalidate();
            }
        }
        // Returning true marks the change as handled.
        return true;
    }

    @Override
    public final boolean onQueryTextSubmit(String text) {
        // Submit repeats the keystroke path, so pressing search gives the same result as the last
        // typed text.
        final StashFragment fragment = this.fragment;
        {
            StashSectionFragment stashFragment = (StashSectionFragment) fragment.pagerAdapter.getCachedFragment(0);
            stashFragment.contentSource.stashId = text;
            PagedList stashList = stashFragment.itemsAdapter.getCurrentList();
            if (stashList != null) {
                stashList.getDataSource().invalidate();
            }
            StashSectionFragment backpackFragment = (StashSectionFragment) fragment.pagerAdapter.getCachedFragment(1);
            backpackFragment.contentSource.stashId = text;
            PagedList backpackList = backpackFragment.itemsAdapter.getCurrentList();
            if (backpackList != null) {
                backpackList.getDataSource().invalidate();
            }
        }
        return true;
    }
}
