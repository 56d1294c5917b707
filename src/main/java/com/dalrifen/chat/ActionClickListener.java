/*
 * Click handler for the backdrop and cancel buttons of the report, timeout and delete confirmation
 * scenes. Every branch calls host.start2(), so the kind only records which scene and button set
 * the listener.
 */
package com.dalrifen.chat;

import android.view.View;

import com.dalrifen.TransitionController;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Callers pass 0 and 1 from the report scene, 2 and 3 from timeout, and 4 and 5 from delete.
     * Any value other than 0 to 4 takes the default branch.
     */
    public final int kind;
    public final TransitionController host;

    public ActionClickListener(final TransitionController host, final int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0: {
                final int reportAction = ReportAction.REPORT_ACTION;
                host.start2();
                return;
            }
            case 1: {
                final int reportAction = ReportAction.REPORT_ACTION;
                host.start2();
                return;
            }
            case 2: {
                final int timeoutAction = TimeoutAction.TIMEOUT_ACTION;
                host.start2();
                return;
            }
            case 3: {
                final int timeoutAction = TimeoutAction.TIMEOUT_ACTION;
                host.start2();
                return;
            }
            case 4: {
                final int deleteAction = DeleteAction.DELETE_ACTION;
                host.start2();
                return;
            }
            default: {
                final int deleteAction = DeleteAction.DELETE_ACTION;
                host.start2();
            }
        }
    }
}
