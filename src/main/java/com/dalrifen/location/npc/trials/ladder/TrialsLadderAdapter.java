/*
 * Renders one trials ladder row. bind fills the row with the player's icon, formatted name and a
 * gender-specific result line. unbind cancels the pending icon load and clears the icon and click
 * listener, so a recycled row shows nothing from its previous entry. Rows are compared by their
 * ladder entry, and EntryViewHolder caches the four child views so bind does not search the layout
 * again.
 */
package com.dalrifen.location.npc.trials.ladder;

import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrifen.location.R;

import java.util.List;

import unnamed.ActionClickListener;
import unnamed.Gender;
import unnamed.ImageLoader;
import unnamed.LadderCallback;
import unnamed.ListItem;
import unnamed.PlayerResult;
import unnamed.PlayerSummary;
import unnamed.RowViewHolder;
import unnamed.TextFormatter;

public class TrialsLadderAdapter extends ListItem {

    public interface EntryClickListener {
        void onPlayerClick(View clickedView, PlayerSummary entry);
    }

    public final PlayerResult entry;
    public final EntryClickListener listener;

    /**
     * The LadderCallback is stored as an EntryClickListener, so it must implement that interface.
     */
    public TrialsLadderAdapter(PlayerResult entry, LadderCallback listener) {
        this.entry = entry;
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.trials_ladder_entry;
    }

    @Override
    public RowViewHolder createViewHolder(View view) {
        return new EntryViewHolder(view);
    }

    @Override
    public void bind(RowViewHolder viewHolder, int position, List payloads) {
        EntryViewHolder holder = (EntryViewHolder) viewHolder;

        PlayerSummary player = entry.player;

        ImageLoader
                .get()
                .load(player.iconUrl)
                .into(holder.icon);

        holder.nick.setText(player.formatName(holder.nick.getContext()));
        // Clicks on the info area go through ActionClickListener with code 20, carrying this row
        // and the player.
        holder.info.setOnClickListener(new ActionClickListener(20, this, player));


        final Resources holderResources = holder.result.getResources();
        // Any gender other than MALE, including null, takes the female string.
        int resultResourceForPlayerGender = player.gender == Gender.MALE
                ? R.string.trials_ladder_result_male
                : R.string.trials_ladder_result_female;

        // Only the result number is set in a medium sans-serif face. For a result of 42, the span
        // covers characters 0 to 2 of "42" before the number is merged into the template.
        SpannableStringBuilder resultValue = new SpannableStringBuilder(
                String.valueOf(entry.result)
        );
        resultValue.setSpan(
                new TypefaceSpan("sans-serif-medium"),
                0, resultValue.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        holder.result.setText(TextFormatter.format(
                holderResources.getString(resultResourceForPlayerGender),
                resultValue
        ));
    }

    @Override
    public void bind(RowViewHolder viewHolder, int position) {
        // All binding is done in the overload with payloads.
    }

    @Override
    public void unbind(RowViewHolder viewHolder) {
        EntryViewHolder holder = (EntryViewHolder) viewHolder;
        holder.item = null;

        ImageLoader.get().cancelRequest(holder.icon);
        holder.icon.setImageDrawable(null);
        holder.info.setOnClickListener(null);
    }

    /**
     * Rows match when their entries are equal, while equals() also requires equal players. So two
     * rows can count as the same item and still be unequal.
     */
    @Override
    public boolean isSameItem(ListItem other) {
        return other instanceof TrialsLadderAdapter && ((TrialsLadderAdapter) other).entry.equals(entry);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this)
            return true;
        // Only exactly the same class matches; a subclass instance is never equal.
        if (other == null || other.getClass() != this.getClass())
            return false;
        TrialsLadderAdapter that = (TrialsLadderAdapter) other;
        return entry.equals(that.entry) && entry.player.equals(that.entry.player);
    }

    public static class EntryViewHolder extends RowViewHolder {
        public final ImageView icon;
        public final TextView nick;
        public final View info;
        public final TextView result;

        public EntryViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.player_icon);
            nick = itemView.findViewById(R.id.player_nick);
            info = itemView.findViewById(R.id.player_info);
            result = itemView.findViewById(R.id.trials_ladder_entry_result);
        }
    }
}
