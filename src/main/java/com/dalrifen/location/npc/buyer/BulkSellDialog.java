/*
 * Confirmation dialog for selling all loot at once, drawn over a blurred backdrop. createView
 * inflates the layout without attaching it to the BlurView, and onViewShown then wires its
 * buttons. The frame, close and cancel buttons each get an ActionClickListener on the same
 * controller, with kinds 0, 1 and 2. The confirm button gets a BuyerClickListener that sends the
 * sale request.
 */
package com.dalrifen.location.npc.buyer;

import android.view.LayoutInflater;
import android.view.View;

import com.dalrifen.BlurTransition;
import com.dalrifen.TransitionController;
import com.dalrifen.location.R;

import eightbitlab.com.blurview.BlurView;

class BulkSellDialog extends BlurTransition {
    public static final int flag = 0;
    public final DarbyBuyerNpcFragment fragment;
    public final TransitionController dialog;

    public BulkSellDialog(DarbyBuyerNpcFragment fragment, TransitionController dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onViewShown(View view) {
        TransitionController controller = dialog;
        View button = view.findViewById(R.id.confirmation_frame);
        ActionClickListener listener = new ActionClickListener(controller, 0);
        button.setOnClickListener(listener);
        button = view.findViewById(R.id.close);
        listener = new ActionClickListener(controller, 1);
        button.setOnClickListener(listener);
        button = view.findViewById(R.id.bulk_sell_loot_cancel);
        listener = new ActionClickListener(controller, 2);
        button.setOnClickListener(listener);
        button = view.findViewById(R.id.bulk_sell_loot_confirm);
        // Kind 0 sends the bulk sale, reports a failure through this dialog's fragment, and then
        // calls start2 on the controller.
        BuyerClickListener confirmListener = new BuyerClickListener(0, this, controller);
        button.setOnClickListener(confirmListener);
    }

    @Override
    public final View createView(LayoutInflater inflater, BlurView blurView) {
        return inflater.inflate(R.layout.bulk_loot_sell_confirmation_layout, blurView, false);
    }
}
