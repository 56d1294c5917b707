/*
 * Click listener used by both the frame and the close button of the available-items scene; each
 * tap calls start2 on the held TransitionController.
 */
package com.dalrifen.inventory.details;

import android.view.View;

import com.dalrifen.TransitionController;

public final class DismissClickListener implements View.OnClickListener {
    public final int mode;
    public final TransitionController sheet;

    public DismissClickListener(TransitionController sheet, int mode) {
        this.mode = mode;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        int a = AvailableItemsHolder.ACTION_CODE;
        sheet.start2();
    }
}
