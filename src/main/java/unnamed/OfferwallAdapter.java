/*
 * Shows purchasable offers in a RecyclerView list, diffing submitted lists by sku and
 * availability. Before a list is handed to the base adapter, an offerwall entry may be inserted.
 * Binding draws the offerwall row with fixed texts. Offer rows take their name, icon, description
 * and price, and their button is enabled or disabled from the item's availability. The price map
 * and the offerwall flag are fixed at construction.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.ironsource.mediationsdk.IronSource;
import com.dalrifen.location.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OfferwallAdapter extends ListAdapter {

    public interface ActionListener {
        void onItemClick(OfferItem offerData);
    }

    /**
     * One shared callback serves every adapter instance; it matches rows by sku and treats them as
     * unchanged while availability stays the same.
     */
    public static final DiffUtil.ItemCallback DIFF_CALLBACK = new OfferDiffCallback();
    public final boolean offerwallEnabled;
    /**
     * Keyed by sku; a missing or empty price makes the button show the unknown-price text instead.
     */
    public final Map<String, String> prices;
    public final ActionListener clickListener;

    public OfferwallAdapter(
            Map<String, String> prices,
            boolean offerwallEnabled,
            ActionListener clickListener) {
        super(DIFF_CALLBACK);
        this.offerwallEnabled = offerwallEnabled;
        this.prices = prices;
        this.clickListener = clickListener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.gabin_rmt_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {}

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holderBase, int position, List payloads) {
        ItemViewHolder holder = (ItemViewHolder) holderBase;
        OfferItem item = (OfferItem) getItem(position);

        // The inserted offerwall entry is recognised by type alone and always gets the same texts,
        // image and an enabled button.
        if (item instanceof OfferwallItem) {
            holder.name.setText(R.string.rmt_offerwall_name);
            ImageRequest offerwallRequest = ImageLoader.get().load("https://static.assets.example/v2/loot/gold10k.png");
            offerwallRequest.deferred = true;
            offerwallRequest.options.centerInside = true;
            offerwallRequest.into(holder.icon);
            holder.description.setText(R.string.rmt_offerwall_description);
            holder.action.setEnabled(true);
            holder.action.setText(R.string.rmt_offerwall_open);
            holder.action.setOnClickListener(new ClickListener(1));
        } else {
            // A full redraw happens only without payloads; with payloads, just the button state
            // below is refreshed.
            if (payloads.isEmpty()) {
                holder.name.setText(item.name);
                ImageRequest itemRequest = ImageLoader.get().load(item.icon);
                itemRequest.deferred = true;
                itemRequest.options.centerInside = true;
                itemRequest.into(holder.icon);
                holder.description.setText(item.description);
                String price = this.prices.get(item.sku);
                if (price != null && price.length() > 0) {
                    holder.action.setText(price);
                } else {
                    holder.action.setText(R.string.rmt_purchase_unknown_price);
                }
            }

            // Unavailable offers lose their click handler as well as being disabled, so a recycled
            // view cannot keep a handler from an earlier row.
            if (item.available) {
                holder.action.setEnabled(true);
                holder.action.setOnClickListener(new ActionClickListener(19, this, item));
            } else {
                holder.action.setOnClickListener(null);
                holder.action.setEnabled(false);
            }
        }
    }

    @Override
    public final void submitList(List items) {
        // The offerwall entry is inserted only when the flag is set and IronSource reports an
        // offerwall ready at submit time.
        if (this.offerwallEnabled && IronSource.isOfferwallAvailable()) {
            ArrayList copy = new ArrayList(items);
            // Inserts at index 1 when the list has items and at 0 otherwise, so [A, B] becomes [A,
            // offerwall, B] and [] becomes [offerwall]; a copy is changed so the caller's list
            // stays untouched.
            copy.add(copy.size() > 0 ? 1 : 0, new OfferwallItem(null));
            items = copy;
        }
        super.submitList(items);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public final ImageView icon;
        public final TextView name;
        public final TextView description;
        public final Button action;

        /**
         * Views are looked up once per holder here and reused on every bind.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.item_icon);
            name = itemView.findViewById(R.id.item_name);
            description = itemView.findViewById(R.id.item_description);
            action = itemView.findViewById(R.id.item_main_action);
        }
    }

    /**
     * Acts purely as a marker type that onBindViewHolder checks to draw the offerwall row.
     */
    public static final class OfferwallItem extends OfferItem {
        private OfferwallItem() {}

        public OfferwallItem(OfferDiffCallback callback) {
            this();
        }
    }
}
