/*
 * Handles the confirm button of the delete and report scenes. It calls host.start2(), then sends
 * the request for the message's id through the fragment's chat service. The request is subscribed
 * on ConstantsHolder.RESULT_ERROR_TYPE and observed on the main thread scheduler, so its callbacks
 * run on the UI thread. Kind 0 expects handler to be a ReportAction. Every other kind expects a
 * DeleteAction; DeleteAction passes 1.
 */
package com.dalrifen.chat;

import android.view.View;

import com.dalrifen.BlurTransition;
import com.dalrifen.TransitionController;

import unnamed.ChatMessage;
import unnamed.Completable;
import unnamed.ConstantsHolder;
import unnamed.MainThreadScheduler;
import unnamed.Scheduler;

public final class ActionSubmitListener implements View.OnClickListener {
    public final int kind;
    /**
     * Its runtime type must match the kind, because onClick casts it without checking and a
     * mismatch throws ClassCastException.
     */
    public final BlurTransition handler;
    public final TransitionController host;
    public final ChatMessage message;

    public ActionSubmitListener(final BlurTransition handler, final TransitionController host, final ChatMessage message, final int kind) {
        this.kind = kind;
        this.handler = handler;
        this.host = host;
        this.message = message;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            default: {
                final DeleteAction deleteAction = (DeleteAction) handler;
                final int deleteAction2 = DeleteAction.DELETE_ACTION;
                deleteAction.getClass();
                host.start2();
                final Completable subscribeOn = deleteAction.fragment.chatService.delete(message.id).subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE);
                final Scheduler mainThread = MainThreadScheduler.get();
                final Completable completable = subscribeOn.observeOn(mainThread);
                final ActionCallback onComplete = new ActionCallback(3);
                final ActionCallback onError = new ActionCallback(4);
                // Completion goes to ActionCallback kind 3, whose run does nothing. An error goes
                // to kind 4, which logs it as a failed deletion.
                completable.subscribe(onComplete, onError);
                return;
            }
            case 0: {
                final ReportAction reportAction = (ReportAction) handler;
                final int reportAction2 = ReportAction.REPORT_ACTION;
                reportAction.getClass();
                host.start2();
                final Completable subscribeOn = reportAction.fragment.chatService.report(message.id).subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE);
                final Scheduler mainThread = MainThreadScheduler.get();
                final Completable completable = subscribeOn.observeOn(mainThread);
                // On success, PopupDismissHandler.run marks the reported message as deleted in the
                // fragment's chat adapter. An error goes to ActionCallback kind 0, which logs it
                // as a failed report.
                final PopupDismissHandler onComplete = new PopupDismissHandler(reportAction, message);
                final ActionCallback actionCallback = new ActionCallback(0);
                completable.subscribe(onComplete, actionCallback);
                return;
            }
        }
    }
}
