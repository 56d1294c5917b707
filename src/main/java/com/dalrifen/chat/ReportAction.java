/*
 * Confirmation scene for reporting a message. It reuses the delete layout and its view ids, with
 * the title and the submit label replaced by the report strings. The backdrop and cancel button
 * use ActionClickListener kinds 0 and 1. Submit uses ActionSubmitListener kind 0, which sends the
 * report and, on success, marks the message deleted in the fragment's adapter.
 */
package com.dalrifen.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import eightbitlab.com.blurview.BlurView;

import com.dalrifen.BlurTransition;
import com.dalrifen.TransitionController;

import unnamed.ChatMessage;
import unnamed.TextFormatter;

class ReportAction extends BlurTransition {

    public static final int REPORT_ACTION = 0;

    public final ChatFragment fragment;
    public final TransitionController host;
    public final ChatMessage message;

    public ReportAction(final ChatFragment fragment, final TransitionController host, final ChatMessage message) {
        this.fragment = fragment;
        this.host = host;
        this.message = message;
    }

    @Override
    public final void onViewShown(View view) {
        final TextView title = (TextView) view.findViewById(R.id.title);
        // The shared layout's title is set to the report wording.
        title.setText(R.string.chat_report_title);
        view.findViewById(R.id.container).setOnClickListener(new ActionClickListener(host, 0));
        view.findViewById(R.id.chat_deletion_cancel).setOnClickListener(new ActionClickListener(host, 1));
        final TextView messageTextView = (TextView) view.findViewById(R.id.chat_delete_preview);
        messageTextView.setText(TextFormatter.toSpannable(view.getContext(), message.text, null, null));
        final Button yesButton = (Button) view.findViewById(R.id.chat_deletion_submit);
        // The reused chat_deletion_submit button is relabelled so it reads as a report action.
        yesButton.setText(R.string.chat_report_submit);
        yesButton.setOnClickListener(new ActionSubmitListener(this, host, message, 0));
    }

    @Override
    public final View createView(LayoutInflater layoutInflater, BlurView blurView) {
        return layoutInflater.inflate(R.layout.chat_confirm_delete_action, blurView, false);
    }

}
