/*
 * Supplies popup lookup, show and dismiss for TouchController over one of two anchors, chosen by
 * constructor. Mode 0 wraps an action menu item view that is also the touch source. Mode 1 wraps
 * an activity chooser view while a separate frame is handed to the superclass. Each override
 * branches on mode and reaches the popup through that anchor's fields.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.ActivityChooserView;

public final class ChooserForwardingListener extends TouchController {
    /**
     * 0 means the anchor is an ActionMenuItemView and 1 means an ActivityChooserView; every cast
     * below relies on this pairing.
     */
    public final int mode;
    public final View anchor;

    public ChooserForwardingListener(ActionMenuItemView itemView) {
        super(itemView);
        this.mode = 0;
        this.anchor = itemView;
    }

    public ChooserForwardingListener(ActivityChooserView chooserView, FrameLayout frame) {
        // The frame goes to the superclass while the chooser view becomes the anchor, so in this
        // mode the two views differ.
        super(frame);
        this.mode = 1;
        this.anchor = chooserView;
    }

    @Override
    public final ShowablePopup getPopup() {
        int mode = this.mode;
        View anchor = this.anchor;
        switch(mode) {
            case 0: {
                // The chain runs from the item's j, cast to PresenterPopupCallback, to its
                // presenter's actionButtonPopup; a null link anywhere yields null.
                MenuItemPopupCallback popupCallback = ((ActionMenuItemView)anchor).j;
                if(popupCallback != null) {
                    PopupHelper actionButtonPopup = ((PresenterPopupCallback)popupCallback).presenter.actionButtonPopup;
                    if(actionButtonPopup != null) {
                        return actionButtonPopup.getPopup();
                    }
                }
                return null;
            }
            default: {
                // Any mode other than 0 takes the popup from the chooser view's b().
                return ((ActivityChooserView)anchor).b();
            }
        }
    }

    @Override
    public final boolean tryDismissPopup() {
        // Both branches return true, whether or not a popup was showing.
        boolean handled = true;
        switch(this.mode) {
            case 1: {
                ActivityChooserView chooserView = (ActivityChooserView)this.anchor;
                chooserView.a();
                return handled;
            }
            default: {
                ShowablePopup popup = this.getPopup();
                if(popup != null && popup.isShowing()) {
                    popup.dismiss();
                }

                return handled;
            }
        }
    }

    @Override
    public final boolean tryShowPopup() {
        int mode = this.mode;
        View anchor = this.anchor;
        boolean handled = true;
        switch(mode) {
            case 0: {
                MenuItemInvoker itemInvoker = ((ActionMenuItemView)anchor).h;
                if(itemInvoker != null) {
                    // Showing succeeds only if invokeItem on item e returns true and a popup is
                    // then found showing; every other outcome returns false.
                    if(itemInvoker.invokeItem(((ActionMenuItemView)anchor).e)) {
                        ShowablePopup popup = this.getPopup();
                        if(popup != null && popup.isShowing()) {
                            return handled;
                        }
                    }
                }

                return false;
            }
            default: {
                // If c() is true, the method returns true at once; if c() is false, true is still
                // returned as long as k is false.
                if(((ActivityChooserView)anchor).c()) {
                    return handled;
                }

                if(((ActivityChooserView)anchor).k) {
                    ((ActivityChooserView)anchor).a.getClass();
                    throw new IllegalStateException("No data model. Did you call #setDataModel?");
                }

                return handled;
            }
        }
    }
}
