/*
 * Submits a timeout. It calls host.start2(), maps the checked radio button to minutes, and calls
 * the chat service's timeoutFor with the message id. The request runs on
 * ConstantsHolder.RESULT_ERROR_TYPE and reports on the main thread. Completion goes to
 * ActionCallback kind 1, and errors go to kind 2, which logs "Couldn't timeout message".
 */
package com.dalrifen.chat;

import android.view.View;
import android.widget.RadioGroup;

import com.dalrifen.TransitionController;

import unnamed.ChatMessage;
import unnamed.Completable;
import unnamed.ConstantsHolder;
import unnamed.MainThreadScheduler;
import unnamed.Scheduler;

public final class TimeoutSubmitListener implements View.OnClickListener {
    public final ChatMessage message;
    public final RadioGroup selector;
    public final TransitionController host;
    public final TimeoutAction timeoutAction;

    public TimeoutSubmitListener(final TimeoutAction timeoutAction, final TransitionController host, final RadioGroup rg, final ChatMessage message) {
        this.timeoutAction = timeoutAction;
        this.host = host;
        this.selector = rg;
        this.message = message;
    }

    @Override
    public final void onClick(final View view) {
        final int timeoutAction = TimeoutAction.TIMEOUT_ACTION;
        final TimeoutAction timeoutAction2 = this.timeoutAction;
        timeoutAction2.getClass();
        this.host.start2();
        final int checkedRadioButtonId = this.selector.getCheckedRadioButtonId();
        int minutes;
        // 24h is 24 × 60 = 1440 minutes, 3h is 180 and 1h is 60. Any other id, including the -1
        // RadioGroup returns when nothing is checked, gives 15.
        if (checkedRadioButtonId == R.id.chat_timeout_24h) {
            minutes = 1440;
        }
        else if (checkedRadioButtonId == R.id.chat_timeout_3h) {
            minutes = 180;
        }
        else if (checkedRadioButtonId == R.id.chat_timeout_1h) {
            minutes = 60;
        }
        else {
            minutes = 15;
        }
        // The chat service is reached through the scene's fragment, so the fragment must still
        // hold its injected service.
        final Completable subscribeOn = timeoutAction2.fragment.chatService.timeoutFor(this.message.id, minutes).subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE);
        final Scheduler mainThread = MainThreadScheduler.get();
        final Completable completable = subscribeOn.observeOn(mainThread);
        final ActionCallback onComplete = new ActionCallback(1);
        final ActionCallback onError = new ActionCallback(2);
        completable.subscribe(onComplete, onError);
    }
}
