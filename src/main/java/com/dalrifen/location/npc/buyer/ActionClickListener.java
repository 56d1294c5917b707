/*
 * Click handler that, for any kind value, reads BulkSellDialog.flag and then calls start2 on the
 * held TransitionController.
 */
package com.dalrifen.location.npc.buyer;

import android.view.View;

import com.dalrifen.TransitionController;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Chooses the switch branch in onClick; cases 0, 1 and default do the same two steps, so every
     * value behaves alike.
     */
    public final int kind;
    public final TransitionController activity;

    public ActionClickListener(TransitionController activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // each case reads BulkSellDialog's static field, forcing its class initialization
        switch (kind) {
            case 0: {
                int init = BulkSellDialog.flag;
                this.activity.start2();
                break;
            }
            case 1: {
                int init = BulkSellDialog.flag;
                this.activity.start2();
                break;
            }
            default: {
                int init = BulkSellDialog.flag;
                this.activity.start2();
                break;
            }
        }
    }

}
