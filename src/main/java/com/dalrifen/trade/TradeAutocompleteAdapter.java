/*
 * Backs an autocomplete dropdown with a list of trade partners that callers assign directly to the
 * public partners field. Every partner gets a row, but the adapter reports only selectable
 * partners as items. For partners that cannot be picked, the row greys out the name and shows the
 * block text.
 */
package com.dalrifen.trade;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import unnamed.TradePartner;

public class TradeAutocompleteAdapter extends ArrayAdapter<TradePartner> implements Filterable {

    public final LayoutInflater inflater;

    /**
     * Must be assigned before the adapter is asked for its count or rows, since getCount, getItem
     * and getView all read it without a null check.
     */
    public List<TradePartner> partners;
    public RetrofitTradeService tradeService;

    public TradeAutocompleteAdapter(Context context) {
        // The layout passed to super is not used for rows; getView always inflates
        // trade_partner_autocomplete itself.
        super(context, android.R.layout.simple_dropdown_item_1line);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        return partners.size();
    }

    @Override
    public final Filter getFilter() {
        // A new SuggestionFilter tied to this adapter is created on each call, so no filter state
        // is kept between calls.
        return new SuggestionFilter(this);
    }

    /**
     * Partners that cannot be selected are shown in the list but yield no item.
     */
    @Nullable
    @Override
    public final TradePartner getItem(int position) {
        TradePartner tradePartner = partners.get(position);
        // Returning null here means choosing a blocked row yields no partner, even though the row
        // is counted and drawn.
        return tradePartner.selectable ? tradePartner : null;
    }

    @NonNull
    @Override
    public final View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.trade_partner_autocomplete, parent, false);
        }
        // Rows are recycled, so both branches below must set enabled state and reason visibility;
        // otherwise a reused view would keep a previous partner's state.
        TradePartner partner = this.partners.get(position);

        TextView username = convertView.findViewById(R.id.username);
        TextView disableReason = convertView.findViewById(R.id.disable_reason);

        Context context = username.getContext();
        username.setText(partner.character.formatName(context));
        if (partner.selectable) {
            username.setEnabled(true);
            disableReason.setVisibility(View.GONE);
        } else {
            username.setEnabled(false);
            disableReason.setText(partner.blockText);
            disableReason.setVisibility(View.VISIBLE);
        }

        return convertView;
    }
}
