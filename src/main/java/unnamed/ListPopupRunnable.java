/*
 * Runnable that acts on a ListPopupWindow's PopupState c in one of two ways, fixed at
 * construction; both ways do nothing while c is null.
 */
package unnamed;

import androidx.appcompat.widget.ListPopupWindow;

import java.util.WeakHashMap;

public final class ListPopupRunnable implements Runnable {
    public final ListPopupWindow popupWindow;
    public final int mode;

    public ListPopupRunnable(ListPopupWindow popupWindow, int mode) {
        super();
        this.mode = mode;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        ListPopupWindow popupWindow = this.popupWindow;
        switch (mode) {
            // Mode 1 marks the selection as hidden and requests a new layout.
            case 1:
                PopupState popupState2 = popupWindow.c;
                if (popupState2 != null) {
                    popupState2.selectionHidden = true;
                    popupState2.requestLayout();
                }
                return;
            default:
                PopupState popupState = popupWindow.c;
                if (popupState != null) {
                    WeakHashMap weakHashMap = ViewCompatCache.viewMap;
                    // Only when the list is attached to a window, has more items than child views,
                    // and has no more children than m does it set input method mode 2
                    // (INPUT_METHOD_NOT_NEEDED) and call e.
                    if (ViewAttachment.isAttachedToWindow(popupState) && popupWindow.c.getCount() > popupWindow.c.getChildCount() && popupWindow.c.getChildCount() <= popupWindow.m) {
                        popupWindow.y.setInputMethodMode(2);
                        popupWindow.e();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
