/*
 * Logs failures of chat moderation requests, with a numeric kind set by the creator choosing the
 * message. accept receives a Throwable. Kind 0 logs a failed report, kind 2 a failed timeout, and
 * every other kind, such as 4, a failed deletion. run is the completion hook and does nothing for
 * any kind.
 */
package com.dalrifen.chat;

import unnamed.PurchaseListener2;
import unnamed.TaskRunnable;

public final class ActionCallback implements PurchaseListener2, TaskRunnable {
    /**
     * Set from the call sites: 0 for report errors, 1 and 2 for timeout completion and errors, 3
     * and 4 for delete completion and errors.
     */
    public final int kind;

    public ActionCallback(final int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(final Object o) {
        switch (this.kind) {
            case 0: {
                // The cast is unchecked, so a non-Throwable argument throws ClassCastException
                // before anything is logged.
                final Throwable t = (Throwable) o;
                final int reportAction = ReportAction.REPORT_ACTION;
                ChatFragment.LOG.logException("Couldn't report message", t);
                return;
            }
            case 2: {
                final Throwable t2 = (Throwable) o;
                final int timeoutAction2 = TimeoutAction.TIMEOUT_ACTION;
                ChatFragment.LOG.logException("Couldn't timeout message", t2);
                return;
            }
            default: {
                final Throwable t3 = (Throwable) o;
                final int deleteAction2 = DeleteAction.DELETE_ACTION;
                ChatFragment.LOG.logException("Couldn't mark message for deletion", t3);
            }
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                final int deleteAction = DeleteAction.DELETE_ACTION;
                return;
            }
            case 1: {
                final int timeoutAction = TimeoutAction.TIMEOUT_ACTION;
            }
        }
    }
}
