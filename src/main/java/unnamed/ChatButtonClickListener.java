/*
 * Click handler for the game screen's chat controls, switching on action as the class comment
 * describes.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.dalrifen.GameActivity;
import com.dalrifen.R;

/**
 * Action 0 collapses the chat sheet (state 4). Any other action expands it (state 3), focuses the
 * chat input and opens the keyboard.
 */
public final class ChatButtonClickListener implements View.OnClickListener {
    public final int action;
    public final GameActivity activity;

    public ChatButtonClickListener(GameActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // Collapsing leaves focus and the keyboard as they are.
                activity.chatBottomSheet.setState(4);
                break;
            default: {
                GameActivity activity = this.activity;
                activity.chatBottomSheet.setState(3);
                TextView chatField = activity.findViewById(R.id.chat_input);
                // Focus is taken first so the keyboard belongs to the chat field; toggleSoftInput
                // flips the keyboard state, so if it is already showing this call hides it.
                chatField.requestFocus();
                InputMethodManager imm = (InputMethodManager) chatField.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        }
    }
}
