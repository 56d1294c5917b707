/*
 * Confirmation scene for deleting a chat message. It inflates chat_confirm_delete_action into the
 * blur view, shows the message text as a preview, and wires the buttons. The backdrop and cancel
 * button use ActionClickListener kinds 4 and 5. The submit button uses ActionSubmitListener kind
 * 1, which takes that listener's delete path and calls the chat service's delete for the message
 * id.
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

class DeleteAction extends BlurTransition {

    public static final int DELETE_ACTION = 0;

    /**
     * The submit listener reaches chatService through this fragment, so the fragment must still
     * hold its injected service when the user confirms.
     */
    public final ChatFragment fragment;
    public final TransitionController host;
    public final ChatMessage message;

    public DeleteAction(final ChatFragment fragment, final TransitionController host, final ChatMessage message) {
        this.fragment = fragment;
        this.host = host;
        this.message = message;
    }

    @Override
    public final void onViewShown(final View view) {
        view.findViewById(R.id.container).setOnClickListener(new ActionClickListener(host, 4));
        view.findViewById(R.id.chat_deletion_cancel).setOnClickListener(new ActionClickListener(host, 5));
        final TextView messageTextView = (TextView) view.findViewById(R.id.chat_delete_preview);
        // The preview goes through the same text formatter as chat text, with the two optional
        // arguments passed as null.
        messageTextView.setText(TextFormatter.toSpannable(view.getContext(), message.text, null, null));
        final Button yesButton = (Button) view.findViewById(R.id.chat_deletion_submit);
        yesButton.setOnClickListener(new ActionSubmitListener(this, host, message, 1));
    }

    @Override
    public final View createView(LayoutInflater layoutInflater, BlurView blurView) {
        return layoutInflater.inflate(R.layout.chat_confirm_delete_action, blurView, false);
    }

}
