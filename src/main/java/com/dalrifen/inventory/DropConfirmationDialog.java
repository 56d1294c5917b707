/*
 * Blurred confirmation dialog for dropping a non-loot backpack item. createView inflates the
 * drop_item layout, and onViewShown wires it and shows the item in a one-row list. The backdrop
 * frame, the close button and the cancel button forward to host.start2() via ActionClickListener.
 * The confirm button uses DropConfirmClickListener, which also performs the drop.
 */
package com.dalrifen.inventory;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import eightbitlab.com.blurview.BlurView;

import com.dalrifen.BlurTransition;
import com.dalrifen.TransitionController;

import unnamed.ItemData;
import unnamed.SingleItemAdapter;

class DropConfirmationDialog extends BlurTransition {
    public final BackpackItemListener itemListener;
    public final TransitionController host;
    public final ItemData item;

    public DropConfirmationDialog(BackpackItemListener itemListener, TransitionController host, ItemData item) {
        this.itemListener = itemListener;
        this.host = host;
        this.item = item;
    }

    @Override
    public final void onViewShown(View view) {
        view.findViewById(R.id.item_drop_confirmation_frame).setOnClickListener(new ActionClickListener(host, 0));
        view.findViewById(R.id.close_item_drop_confirmation).setOnClickListener(new ActionClickListener(host, 1));
        view.findViewById(R.id.drop_item_cancel).setOnClickListener(new ActionClickListener(host, 2));
        ItemData item = this.item;
        RecyclerView list = (RecyclerView)view.findViewById(R.id.drop_item);
        list.setAdapter(new SingleItemAdapter(item));
        view.findViewById(R.id.drop_item_confirm).setOnClickListener(new DropConfirmClickListener(this, host,
                item));
    }

    @Override
    public final View createView(LayoutInflater inflater, BlurView parent) {
        // Passing false returns the inflated layout itself without adding it to the BlurView; the
        // parent only supplies layout parameters.
        return inflater.inflate(R.layout.drop_item, parent, false);
    }
}
