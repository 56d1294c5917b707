package com.dalrifen;

import android.view.View;

import unnamed.ActionHolder;
import unnamed.DispatchRunnable;
import unnamed.ToolbarCallback;

/**
 * Action that posts a dispatch of the callback to the toolbar's message queue, so it runs after
 * the toolbar has been laid out.
 */
class ToolbarLayoutListener extends ActionHolder {
    public final GameActivity activity;
    public final ToolbarCallback callback;

    public ToolbarLayoutListener(GameActivity activity, ToolbarCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        View toolbar = activity.findViewById(R.id.toolbar);
        // Nothing is posted when the layout has no toolbar.
        if (toolbar != null) {
            toolbar.post(new DispatchRunnable(callback, 7));
        }
    }

}
