/*
 * Adapter for choosing items to sacrifice at the dead tree, with one checkbox per row. selectedIds
 * keeps the checked item ids across rebinding, and each row's ItemCheckedListener is built with
 * this adapter and its item. ItemDiffCallback decides row identity by id.
 */
package com.dalrifen.location.npc.deadtree;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrifen.location.R;

import java.util.TreeSet;

import unnamed.DeadTreeCallback;
import unnamed.ItemCheckedListener;
import unnamed.ItemData;
import unnamed.ItemViewHolder2;


public class SkillSelectionAdapter extends ListAdapter {
    public static final DiffUtil.ItemCallback DIFF_CALLBACK = new ItemDiffCallback();

    /**
     * Sorted set of checked item ids; a row shows as checked only when its id is here.
     */
    public final TreeSet selectedIds = new TreeSet<>();
    public final SelectionListener listener;

    public SkillSelectionAdapter(DeadTreeCallback listener) {
        super(DIFF_CALLBACK);
        this.listener = listener;
    }

    @Override
    public final int getItemViewType(int position) {
        ItemData item = (ItemData) getItem(position);
        // Because the style resource is the view type, holders are reused only among items of the
        // same style.
        return item.type.styleRes;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SkillItemViewHolder holderView = (SkillItemViewHolder) holder;
        ItemData item = (ItemData) getItem(position);
        CompoundButton checkBox = holderView.checkBox;
        // The old listener is removed first, so setting the checked state of a reused row does not
        // fire the previous item's listener.
        checkBox.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) null);
        checkBox.setChecked(selectedIds.contains(item.id));
        checkBox.setOnCheckedChangeListener(new ItemCheckedListener(this, item));
        holderView.bind(item, null);
        holderView.bindStacks(item);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is the item's theme
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(parent.getContext(), viewType));
        View view = inflater.inflate(R.layout.npc_buyer_item, parent, false);
        return new SkillItemViewHolder(view);
    }

    public interface SelectionListener {
        void onSelectionChanged();
    }

    public static class SkillItemViewHolder extends ItemViewHolder2<ItemData> {
        public final CheckBox checkBox;

        public SkillItemViewHolder(View view) {
            super(view);
            // The main action of the shared row layout is hidden, leaving the checkbox as the
            // row's control.
            view.findViewById(R.id.item_main_action).setVisibility(8);
            checkBox = (CheckBox) view.findViewById(R.id.item_check_box);
        }
    }
}
