/*
 * Paged list adapter for ears offered in the arena shop. Each item's type gives a style resource
 * that serves as the view type and themes the inflated arenashop_ear_item layout. Binding fills
 * the row from the item and the stored PlayerInfo and wires the sell button with an
 * ActionClickListener built from this adapter and the item.
 */
package com.dalrifen.location.npc.arenashop;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;

import com.dalrifen.character.PlayerInfo;
import com.dalrifen.R;

import java.util.List;

import unnamed.ActionClickListener;
import unnamed.ArenaShopEarsCallback;
import unnamed.ItemData;
import unnamed.ItemViewHolder2;

public class EarsAdapter extends PagedListAdapter<ItemData, EarsAdapter.EarItemViewHolder> {

    public static final DiffUtil.ItemCallback<ItemData> diffCallback = new EarItemDiffCallback();

    /**
     * Constructor only accepts an ArenaShopEarsCallback, which therefore implements SellListener.
     */
    public final SellListener sellListener;
    public final PlayerInfo playerInfo;

    public EarsAdapter(ArenaShopEarsCallback sellListener, PlayerInfo playerInfo) {
        super(diffCallback);
        this.sellListener = sellListener;
        this.playerInfo = playerInfo;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).type.styleRes;
    }

    /**
     * Left empty because RecyclerView calls the payload overload below, which does all binding and
     * ignores payloads.
     */
    @Override
    public void onBindViewHolder(EarItemViewHolder holder, int position) {
    }

    @Override
    public void onBindViewHolder(EarItemViewHolder holder, int position,
                                 List<Object> payloads) {
        ItemData item = getItem(position);
        holder.bind(item, playerInfo);
        holder.bindStacks(item);
        // A new listener is attached on each bind, so a recycled button always refers to the item
        // currently shown.
        holder.sellButton.setOnClickListener(new ActionClickListener(10,
                this, item));
    }

    @Override
    public EarItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = new ContextThemeWrapper(parent.getContext(), viewType);
        View view = LayoutInflater.from(context).inflate(R.layout.arenashop_ear_item, parent, false);
        return new EarItemViewHolder(view);
    }

    public static class EarItemViewHolder extends ItemViewHolder2<ItemData> {
        public final Button sellButton;

        public EarItemViewHolder(View itemView) {
            super(itemView);

            ViewGroup infoContainer = itemView.findViewById(R.id.item_info_container);
            sellButton = itemView.findViewById(R.id.item_main_action);
            // The label is the same for every row, so it is set once when the holder is created.
            sellButton.setText(R.string.npc_arenashop_sell_item);
        }
    }

    /**
     * Single-method callback that receives the item chosen for sale.
     */
    @FunctionalInterface
    public interface SellListener {

        void onSell(ItemData item);
    }
}
