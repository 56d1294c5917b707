/*
 * Feeds trade partner suggestions to the autocomplete adapter. performFiltering asks the trade
 * service for partners matching the typed text and waits for the reply. publishResults stores that
 * list on the adapter and notifies it. convertResultToString turns a chosen partner into its
 * formatted character name for the text field.
 */
package com.dalrifen.trade;

import android.content.Context;
import android.widget.Filter;

import java.util.Collections;
import java.util.List;

import unnamed.Single;
import unnamed.TradePartner;

class SuggestionFilter extends Filter {
    public final TradeAutocompleteAdapter adapter;

    public SuggestionFilter(TradeAutocompleteAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final CharSequence convertResultToString(Object resultValue) {
        // A null result shows as an empty string instead of failing on the cast.
        if (resultValue == null) {
            return "";
        }

        TradePartner partner = (TradePartner) resultValue;
        Context context = this.adapter.inflater.getContext();
        return partner.character.formatName(context);
    }

    @Override
    public final FilterResults performFiltering(CharSequence constraint) {
        FilterResults filterResults = new FilterResults();
        if (constraint != null) {
            Single<List<TradePartner>> listSingle = this.adapter.tradeService
                    .searchSuggestions(constraint.toString());
            // blockingGet waits for the reply; Filter runs performFiltering on a worker thread, so
            // the wait happens off the main thread.
            List<TradePartner> partners = listSingle.blockingGet();
            filterResults.values = partners;
            filterResults.count = partners.size();
        }
        return filterResults;
    }

    @Override
    public final void publishResults(CharSequence constraint, FilterResults results) {
        // A null constraint leaves values null, so the adapter gets an empty list.
        if (results != null && results.values != null) {
            this.adapter.partners = (List<TradePartner>) results.values;
        } else {
            this.adapter.partners = Collections.emptyList();
        }
        // A count of zero, including the null-constraint case, invalidates the adapter instead of
        // reporting a data change.
        if (results != null && results.count > 0) {
            this.adapter.notifyDataSetChanged();
        } else {
            this.adapter.notifyDataSetInvalidated();
        }
    }
}
