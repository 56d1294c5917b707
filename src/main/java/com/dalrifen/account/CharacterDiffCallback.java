/*
 * Compares CharacterSlot entries for ListAdapter's list diffing, judging content by slot kind and
 * character id.
 */
package com.dalrifen.account;

import androidx.recyclerview.widget.DiffUtil;

class CharacterDiffCallback extends DiffUtil.ItemCallback {
    protected CharacterDiffCallback() {
        super();
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        CharacterAdapter.CharacterSlot oldCharacterSlot = (CharacterAdapter.CharacterSlot) oldItem;
        CharacterAdapter.CharacterSlot newCharacterSlot = (CharacterAdapter.CharacterSlot) newItem;
        return true;
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        CharacterAdapter.CharacterSlot oldCharacterSlot = (CharacterAdapter.CharacterSlot) oldItem;
        CharacterAdapter.CharacterSlot newCharacterSlot = (CharacterAdapter.CharacterSlot) newItem;

        // A slot that switched between empty and occupied always counts as changed.
        if (oldCharacterSlot.isEmptySlot != newCharacterSlot.isEmptySlot) {
            return false;
        }

        // Two empty slots carry no data to compare, so they match.
        if (oldCharacterSlot.isEmptySlot) {
            return true;
        }

        // Occupied slots are compared by character id only, so a changed name, icon or location
        // does not count.
        return oldCharacterSlot.character.id == newCharacterSlot.character.id;
    }
}
