/*
 * One click listener for two chat actions, chosen by kind: 0 toggles a ChatPopup, and any other
 * kind tells a ChatFragment to send its message. A showing popup is dismissed. A hidden one is
 * shown with gravity 80 (bottom) if the keyboard is open; otherwise the input is focused, the soft
 * keyboard is requested and the show is deferred through pendingShow.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dalrifen.chat.ChatFragment;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ChatPopup chatMessageInput = (ChatPopup) this.target;
                if (!chatMessageInput.isShowing()) {
                    if (chatMessageInput.keyboardOpen) {
                        chatMessageInput.showAtLocation(chatMessageInput.anchorView, 80, 0, 0);
                    } else {
                        View rootView = chatMessageInput.input;
                        rootView.setFocusableInTouchMode(true);
                        rootView.requestFocus();
                        if (chatMessageInput.keyboardOpen) {
                            chatMessageInput.showAtLocation(chatMessageInput.anchorView, 80, 0, 0);
                        } else {
                            // Shown once the keyboard is up
                            chatMessageInput.pendingShow = true;
                        }
                        ((InputMethodManager) chatMessageInput.context.getSystemService("input_method")).showSoftInput(rootView, 1);
                    }
                    // The show listener runs on each opening path, including the deferred one, but
                    // not on dismiss.
                    ChatPopup.OnShowListener listener = chatMessageInput.onShowListener;
                    if (listener != null) {
                        listener.onShow();
                        return;
                    }
                    return;
                }
                chatMessageInput.dismiss();
                return;
            default:
                ((ChatFragment) this.target).sendMessage();
                return;
        }
    }
}
