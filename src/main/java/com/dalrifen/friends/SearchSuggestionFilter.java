/*
 * Feeds the friend search drop-down. performFiltering asks the server for suggestions on the
 * filter's worker thread, and publishResults stores them on the adapter and refreshes it on the
 * main thread. convertResultToString decides the text placed in the field when a row is picked.
 */
package com.dalrifen.friends;

import android.content.Context;
import android.widget.Filter;

import java.util.Collections;
import java.util.List;

import unnamed.FriendSuggestion;

class SearchSuggestionFilter extends Filter {
    public final FriendSearchAdapter adapter;

    public SearchSuggestionFilter(FriendSearchAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public CharSequence convertResultToString(Object resultValue) {
        // getItem returns null for an unavailable suggestion, so picking one puts an empty string
        // in the field.
        if (resultValue == null) {
            return "";
        }
        FriendSuggestion suggestion = (FriendSuggestion) resultValue;
        Context viewContext = adapter.inflater.getContext();
        return suggestion.user.formatName(viewContext);
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        // A null constraint gives empty results and sends no request.
        if (null != constraint) {
            List<FriendSuggestion> suggestions = adapter.friendsService
                .searchSuggestions(constraint.toString())
                .blockingGet();
            results.values = suggestions;
            results.count = suggestions.size();
        }
        return results;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        if (results != null && results.values != null) {
            @SuppressWarnings("unchecked")
            List<FriendSuggestion> values = (List<FriendSuggestion>) results.values;
            adapter.suggestions = values;
        } else {
            adapter.suggestions = Collections.emptyList();
        }
        // With zero results the adapter is invalidated rather than changed, which the drop-down
        // treats as having no data.
        if (results != null && results.count > 0) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetInvalidated();
        }
    }
}
