/*
 * Confirmation scene for timing out a message's author. It inflates chat_confirm_timeout_action,
 * puts the author's name in the title, and wires the buttons. The backdrop and cancel button use
 * ActionClickListener kinds 2 and 3. The submit button starts disabled until RadioEnableListener
 * sees a duration checked. Its TimeoutSubmitListener then reads the selection and sends the
 * timeout.
 */
package com.dalrifen.chat;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import eightbitlab.com.blurview.BlurView;

import com.dalrifen.BlurTransition;
import com.dalrifen.TransitionController;

import unnamed.ChatMessage;
import unnamed.TextFormatter;

class TimeoutAction extends BlurTransition {

    public static final int TIMEOUT_ACTION = 0;

    public final ChatFragment fragment;
    public final TransitionController host;
    public final ChatMessage message;

    public TimeoutAction(final ChatFragment fragment, final TransitionController host, final ChatMessage message) {
        this.fragment = fragment;
        this.host = host;
        this.message = message;
    }

    @Override
    public final void onViewShown(View view) {
        final View.OnClickListener cancelListener = new ActionClickListener(host, 2);
        view.findViewById(R.id.container).setOnClickListener(cancelListener);
        view.findViewById(R.id.chat_timeout_cancel).setOnClickListener(new ActionClickListener(host, 3));
        final Resources resources = view.getResources();
        // The title resource is a format string with the author's name filled in. message.author
        // must be non-null or this throws.
        final CharSequence formatted = TextFormatter.format(
                resources.getString(R.string.chat_timeout_title),
                message.author.name);
        final TextView timeoutTitle = (TextView) view.findViewById(R.id.title);
        timeoutTitle.setText(formatted);
        final Button submitAction = (Button) view.findViewById(R.id.chat_timeout_submit);
        final RadioGroup timeoutSelector = (RadioGroup) view.findViewById(R.id.chat_timeout_selector);
        // Any checked change enables submit. Nothing disables it again, so once a choice is made
        // it stays enabled.
        timeoutSelector.setOnCheckedChangeListener(new RadioEnableListener(submitAction));
        submitAction.setOnClickListener(new TimeoutSubmitListener(this, host, timeoutSelector, message));
        // Until a duration is checked the button cannot be pressed.
        submitAction.setEnabled(false);
    }

    @Override
    public final View createView(LayoutInflater layoutInflater, BlurView blurView) {
        return layoutInflater.inflate(R.layout.chat_confirm_timeout_action, blurView, false);
    }

}
