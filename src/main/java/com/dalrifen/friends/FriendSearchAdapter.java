/*
 * Backs the friend search drop-down with the list that SearchSuggestionFilter fills from the
 * server. getFilter returns a new filter on each call. Each row shows the formatted user name,
 * disabled and with a reason when the suggestion is unavailable. friendsService has to be set
 * before typing starts, because the filter reads it from this adapter.
 */
package com.dalrifen.friends;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.List;

import unnamed.FriendSuggestion;

public class FriendSearchAdapter extends ArrayAdapter
    implements Filterable {
    public final LayoutInflater inflater;
    public FriendsService friendsService;
    /**
     * Set only by SearchSuggestionFilter.publishResults, which puts an empty list in place of
     * missing results. getCount, getItem and getView all expect it to be set.
     */
    public List<FriendSuggestion> suggestions;

    public FriendSearchAdapter(Context context) {
        super(context, android.R.layout.simple_dropdown_item_1line);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public Object getItem(int position) {
        FriendSuggestion suggestion = suggestions.get(position);
        // An unavailable suggestion comes back as null, which
        // SearchSuggestionFilter.convertResultToString turns into an empty string when that row is
        // picked.
        return suggestion.available ? suggestion : null;
    }

    @Override
    public int getCount() {
        return suggestions.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = inflater.inflate(
                R.layout.friend_search_autocomplete, parent,
                false);
        }
        FriendSuggestion suggestion = suggestions.get(position);

        TextView usernameField = convertView.findViewById(R.id.username);
        TextView disableReasonField = convertView.findViewById(R.id.disable_reason);

        Context viewContext = usernameField.getContext();
        usernameField.setText(suggestion.user.formatName(viewContext));
        // Both branches set the enabled state and the reason's visibility, so a recycled row never
        // keeps the look of the suggestion it showed before.
        if (suggestion.available) {
            usernameField.setEnabled(true);
            disableReasonField.setVisibility(View.GONE);
        } else {
            usernameField.setEnabled(false);
            disableReasonField.setText(suggestion.disableReason);
            disableReasonField.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new SearchSuggestionFilter(this);
    }
}
