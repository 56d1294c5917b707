/*
 * Reacts to the chat bottom sheet. Every slide is forwarded to the activity, and state changes
 * drive chatAutoScroll. Once the sheet has expanded, a drag snaps it back to expanded. Collapsing
 * scrolls the chat log to its last item, sets the flag again and hides the soft keyboard.
 */
package com.dalrifen;

import android.app.Service;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dalrifen.chat.ChatFragment;


class SheetStateListener extends BottomSheetBehavior.BottomSheetCallback {
    public final GameActivity activity;

    /**
     * True until the sheet first expands. While it is false, the start of a drag is overridden by
     * forcing the expanded state.
     */
    public boolean chatAutoScroll = true;

    public SheetStateListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSlide(View sheet, float slideOffset) {
        activity.onChatSheetSlide(sheet);
    }

    @Override
    public void onStateChanged(View sheet, int state) {
        if (state == BottomSheetBehavior.STATE_DRAGGING && !chatAutoScroll) {
            activity.chatBottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        if (state == BottomSheetBehavior.STATE_EXPANDED) {
            chatAutoScroll = false;
        }
        if (state == BottomSheetBehavior.STATE_COLLAPSED) {
            ChatFragment chatFragment = activity.chatFragment;
            // No scroll happens when the fragment has no view, and a log with one item or fewer is
            // not scrolled.
            if (chatFragment.getView() != null) {
                if (chatFragment.chatAdapter.getItemCount() > 1) {
                    chatFragment.chatLog.smoothScrollToPosition(chatFragment.chatAdapter.getItemCount() - 1);
                }
            }
            chatAutoScroll = true;
            InputMethodManager inputManager =
                    (InputMethodManager) sheet.getContext().getSystemService(Service.INPUT_METHOD_SERVICE);
            // Flags 0 means the keyboard is hidden with no extra conditions.
            inputManager.hideSoftInputFromWindow(sheet.getWindowToken(), 0);
        }
    }
}
