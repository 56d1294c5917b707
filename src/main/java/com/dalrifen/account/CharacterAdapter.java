/*
 * Shows the account's character slots in a RecyclerView through ListAdapter, diffing submitted
 * lists with CharacterDiffCallback. Each CharacterSlot is either an empty slot or holds a
 * character, and the two kinds inflate different layouts. Binding attaches click listeners that
 * are given the adapter, which holds the three listeners; character rows get one listener for the
 * row and one for the delete button.
 */
package com.dalrifen.account;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.CharacterRowClickListener;
import unnamed.CharacterInfo;
import unnamed.ImageLoader;
import unnamed.IndexedClickListener;

public class CharacterAdapter extends ListAdapter {
    public static final DiffUtil.ItemCallback DIFF_CALLBACK = new CharacterDiffCallback();

    public final CharacterSelectListener selectListener;
    public final CharacterRemoveListener removeListener;
    public final BackListener backListener;

    /**
     * An entry in the list; character is read only when isEmptySlot is false.
     */
    public static class CharacterSlot {
        public boolean isEmptySlot;
        public CharacterInfo character;
    }

    public CharacterAdapter(AccountActionHandler selectListener, AccountActionHandler removeListener, AccountActionHandler backListener) {
        super(DIFF_CALLBACK);

        this.selectListener = selectListener;
        this.removeListener = removeListener;
        this.backListener = backListener;
    }

    @Override
    public long getItemId(int position) {
        // Empty slots report -1 and character slots their character id, widened to long.
        CharacterSlot item = (CharacterSlot) getItem(position);
        return item.isEmptySlot ? -1L : item.character.id;
    }

    @Override
    public int getItemViewType(int position) {
        // The layout resource id doubles as the view type, which lets onCreateViewHolder inflate
        // viewType directly.
        return ((CharacterSlot) getItem(position)).isEmptySlot ? R.layout.character_slot_empty : R.layout.character_slot;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CharacterViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CharacterViewHolder viewHolder = (CharacterViewHolder) holder;
        final CharacterSlot item = (CharacterSlot) getItem(position);

        // Empty slots only get a click listener; icon, nick, location and delete are set for
        // character slots alone.
        if (item.isEmptySlot) {
            viewHolder.itemView.setOnClickListener(new IndexedClickListener(this, 0));
        } else {
            final CharacterInfo character = item.character;
            // The row and its delete button use the same listener class, with index 0 and 1
            // telling the two taps apart.
            viewHolder.itemView.setOnClickListener(new CharacterRowClickListener(this, character, 0));
            ImageLoader.get().load(character.iconUrl).into(viewHolder.icon);
            viewHolder.nickView.setText(character.displayName(viewHolder.nickView.getContext()));
            viewHolder.locationView.setText(character.location);
            viewHolder.deleteButton.setOnClickListener(new CharacterRowClickListener(this, character, 1));
        }
    }

    public interface BackListener {
        void onBackRequested();
    }

    public interface CharacterRemoveListener {
        void onCharacterRemoveRequested(CharacterInfo character);
    }

    public interface CharacterSelectListener {
        void onCharacterSelected(CharacterInfo character);
    }

    /**
     * Finds its views once per inflated row so each rebind reuses them; rows of both layouts go
     * through this same lookup.
     */
    public static class CharacterViewHolder extends RecyclerView.ViewHolder {

        public final ImageView icon;
        public final TextView locationView;
        public final TextView nickView;
        public final View deleteButton;

        public CharacterViewHolder(View itemView) {
            super(itemView);

            icon = (ImageView) itemView.findViewById(R.id.character_icon);
            nickView = (TextView) itemView.findViewById(R.id.character_nick);
            locationView = (TextView) itemView.findViewById(R.id.character_location);
            deleteButton = itemView.findViewById(R.id.delete);
        }
    }
}
