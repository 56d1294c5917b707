/*
 * Builds and shows a menu popup on demand. createPopup makes the popup only once: it picks a
 * cascading popup when the display's smaller real dimension reaches a dimension resource, and a
 * standard one otherwise. It then passes in the menu, anchor, callback and layout settings. showAt
 * positions and shows the popup, and dismiss drops it so the next call builds a fresh one.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import java.util.WeakHashMap;

public class PopupMenuHelper {
    public final Context context;
    public final MenuModel menu;
    public final boolean forceShowIcon;
    public final int popupStyleAttr;
    public final int popupStyleRes;
    public View anchorView;
    public BaseMenuPopup popup;
    public PopupWindow.OnDismissListener dismissListener;
    public StateListener listener;
    /**
     * gravity, overlapAnchor, listener and anchorView are copied into the popup only when it is
     * built, so later changes do not reach an existing popup.
     */
    public int gravity;
    public boolean overlapAnchor;

    public PopupMenuHelper(Context context, MenuModel menu, View anchor, boolean forceShowIcon, int popupStyle) {
        // Passes popupStyle as the style attribute and 0 as the style resource.
        this(popupStyle, 0, context, anchor, menu, forceShowIcon);
    }

    public PopupMenuHelper(int popupStyleAttr, int popupStyleRes, Context context, View anchor, MenuModel menu, boolean forceShowIcon) {
        gravity = 8388611;
        layoutListener = new PopupHelperListener(this, 0);
        this.context = context;
        this.menu = menu;
        this.anchorView = anchor;
        this.forceShowIcon = forceShowIcon;
        this.popupStyleAttr = popupStyleAttr;
        this.popupStyleRes = popupStyleRes;
    }

    public final BaseMenuPopup createPopup() {
        if (popup == null) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);
            BaseMenuPopup menuPopup;
            // getRealSize reports the full display, and taking the minimum makes the choice the
            // same in portrait and landscape.
            if (Math.min(point.x, point.y) >= context.getResources().getDimensionPixelSize(DimenRes.abc_cascading_menus_min_smallest_width)) {
                menuPopup = new CascadingPopup(context, anchorView, popupStyleAttr, popupStyleRes, forceShowIcon);
            } else {
                menuPopup = new StandardPopup(popupStyleAttr, popupStyleRes, context, anchorView, menu, forceShowIcon);
            }
            menuPopup.addMenu(menu);
            menuPopup.setOnDismissListener(layoutListener);
            menuPopup.setAnchorView(anchorView);
            menuPopup.setCallback(listener);
            menuPopup.setOverlapAnchor(overlapAnchor);
            menuPopup.setGravity(gravity);
            popup = menuPopup;
        }
        return popup;
    }

    public final boolean isShowing() {
        ShowablePopup showable = popup;
        // Returns false before createPopup has run and after dismiss.
        return showable != null && showable.isShowing();
    }

    public void dismiss() {
        // popup is cleared before the listener runs, so a listener that calls createPopup gets a
        // new instance.
        popup = null;
        PopupWindow.OnDismissListener onDismissListener = dismissListener;
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    public final void showAt(int x, int y, boolean clipToEdges, boolean overrideDisplayCoordinates) {
        BaseMenuPopup popup = this.createPopup();
        popup.setShowTitle(overrideDisplayCoordinates);
        // Offsets and epicenter are set only when this flag is true; otherwise none are set here
        // before show.
        if (clipToEdges) {
            WeakHashMap propertyMap = ViewHelper.propertyMap;
            // Resolving against the anchor's layout direction turns relative gravity into left or
            // right. Masking with 7 keeps the horizontal part, and 5 is Gravity.RIGHT. Example: x
            // 300 with a 100-pixel-wide anchor gives an offset of 200.
            int horizontalGravity = Gravity.getAbsoluteGravity(gravity, ViewDirections.getLayoutDirection(anchorView)) & 7;
            if (horizontalGravity == 5) {
                x -= anchorView.getWidth();
            }
            popup.setHorizontalOffset(x);
            popup.setVerticalOffset(y);
            // This is half of a 48dp square in pixels. At density 2.0 it is 48, so x 200 and y 100
            // give the epicenter (152,52)-(248,148).
            int halfSize = (int) ((48.0F * context.getResources().getDisplayMetrics().density) / 2.0F);
            popup.epicenterBounds = new Rect(x - halfSize, y - halfSize, x + halfSize, y + halfSize);
        }
        popup.show();
    }

    public final PopupHelperListener layoutListener;

}
