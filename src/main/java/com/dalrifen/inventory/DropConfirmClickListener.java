/*
 * Confirm-button handler for DropConfirmationDialog. It calls the host's start2() and then drops
 * the item through BackpackFragment.dropItem.
 */
package com.dalrifen.inventory;

import android.view.View;

import com.dalrifen.TransitionController;

import unnamed.ItemData;

public final class DropConfirmClickListener implements View.OnClickListener {

    public final DropConfirmationDialog dialog;
    public final TransitionController host;
    public final ItemData item;

    public DropConfirmClickListener(DropConfirmationDialog dialog, TransitionController host, ItemData item) {
        this.dialog = dialog;
        this.host = host;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        this.host.start2();
        // The fragment is reached through the dialog's BackpackItemListener when the click
        // happens.
        BackpackFragment.dropItem(dialog.itemListener.fragment, item);
    }
}
