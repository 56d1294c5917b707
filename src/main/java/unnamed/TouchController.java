/*
 * A touch listener on an anchor view that decides when a gesture should open a popup and then
 * forwards the rest of that gesture to the popup's list. When not forwarding, a down posts two
 * DelayedTouchTask instances. Up or cancel removes them. A move beyond the slop-widened anchor box
 * removes them and asks the subclass to show the popup. Once showing succeeds, handlingTouch is
 * set, and later events are moved into list coordinates and passed to onForwardedEvent. Subclasses
 * supply the popup and the show and dismiss steps.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class TouchController implements View.OnTouchListener, View.OnAttachStateChangeListener {

    /**
     * Holds the result of the previous onTouch; when true, the next event takes the forwarding
     * branch.
     */
    public boolean handlingTouch;
    /**
     * Created lazily with kind 1 on the first down, reused afterwards, and posted with
     * longPressTimeout.
     */
    public DelayedTouchTask longPressCallback;
    public DelayedTouchTask pendingTapCallback;
    /**
     * Scaled touch slop in pixels, added on every side of the anchor when deciding whether a move
     * has left it.
     */
    public final float touchSlop;
    public final int tapTimeout;
    public final int longPressTimeout;
    public final int[] touchLocation = new int[2];
    public int activePointerId;
    public final View anchorView;

    public TouchController(View anchorView) {
        this.anchorView = anchorView;
        // The anchor is made long-clickable and registers this object so that detaching can reset
        // state.
        anchorView.setLongClickable(true);
        anchorView.addOnAttachStateChangeListener(this);
        ViewConfiguration vc = ViewConfiguration.get(anchorView.getContext());
        touchSlop = (float) vc.getScaledTouchSlop();
        tapTimeout = ViewConfiguration.getTapTimeout();
        // Midpoint of the tap and long-press timeouts. For example, 100 ms and 500 ms give (100 +
        // 500) / 2 = 300 ms, and integer division drops any half.
        longPressTimeout = (tapTimeout + ViewConfiguration.getLongPressTimeout()) / 2;
    }

    /**
     * Removes whichever tasks have been created from the anchor's queue; removing a task that is
     * not posted has no effect.
     */
    public final void cancelPendingCallbacks() {
        View view;
        if (longPressCallback != null) {
            view = anchorView;
            view.removeCallbacks(this.longPressCallback);
        }

        if (this.pendingTapCallback != null) {
            view = anchorView;
            view.removeCallbacks(this.pendingTapCallback);
        }
    }

    /**
     * Returns the popup to forward into, or null; a null popup means the event is not consumed.
     */
    public abstract PopupState getPopup();

    /**
     * Asked once a move leaves the anchor box; returning true starts forwarding.
     */
    public abstract boolean tryShowPopup();

    /**
     * Called when forwarding stops consuming. Returning true ends forwarding, while returning
     * false keeps handlingTouch true for the next event.
     */
    public abstract boolean tryDismissPopup();

    @Override
    public final boolean onTouch(View v, MotionEvent ev) {
        // Kept so that the event on which forwarding ends is still reported as consumed.
        boolean wasHandlingTouch = handlingTouch;
        MotionEvent me;
        boolean handled;
        if (wasHandlingTouch) {
            boolean handledMotionEvent = false;
            PopupState popup = this.getPopup();
            // Forwarding needs a showing popup whose list view is shown; otherwise, the event
            // counts as not consumed.
            if (popup != null && popup.isShowing()) {
                PopupListView popupTmp = (PopupListView) popup.getListView();
                if (popupTmp != null && popupTmp.isShown()) {
                    // A copy without history is shifted, so the original event stays unchanged.
                    me = MotionEvent.obtainNoHistory(ev);

                    // translate the event from anchor coordinates into list coordinates
                    int[] location = this.touchLocation;
                    // Adds the anchor's screen position, then subtracts the list's. With the
                    // anchor at (100, 400) and the list at (80, 450), a touch at (10, 5) becomes
                    // (30, -45).
                    this.anchorView.getLocationOnScreen(location);
                    me.offsetLocation((float) location[0], (float) location[1]);

                    location = this.touchLocation;
                    popupTmp.getLocationOnScreen(location);
                    me.offsetLocation((float) (-location[0]), (float) (-location[1]));

                    boolean consumed = popupTmp.onForwardedEvent(me, this.activePointerId);
                    // The copy is recycled at once and must not be used afterwards.
                    me.recycle();

                    int action = ev.getActionMasked();
                    // Up (1) and cancel (3) end forwarding even when consumed, which leads on to
                    // the dismiss attempt.
                    handled = consumed && (action != 1 && action != 3);
                    handledMotionEvent = handled;
                }
            }

            handled = handledMotionEvent;
            if (!handledMotionEvent) {
                boolean dismissed = tryDismissPopup();
                handled = handledMotionEvent;
                if (!dismissed) {
                    handled = true;
                }
            }
        } else {
            View view;
            // A disabled anchor never starts forwarding.
            if (anchorView.isEnabled()) {
                handled = false;
                int action = ev.getActionMasked();
                switch (action) {
                    // ACTION_DOWN records the first pointer's id and posts both tasks: the tap
                    // task (kind 0) after tapTimeout and the other after longPressTimeout.
                    case 0:
                        this.activePointerId = ev.getPointerId(0);
                        if (this.pendingTapCallback == null) {
                            this.pendingTapCallback = new DelayedTouchTask(this, 0);
                        }

                        view = this.anchorView;
                        view.postDelayed(this.pendingTapCallback, (long) this.tapTimeout);
                        if (this.longPressCallback == null) {
                            this.longPressCallback = new DelayedTouchTask(this, 1);
                        }

                        view = this.anchorView;
                        view.postDelayed(this.longPressCallback, (long) this.longPressTimeout);
                        break;
                    // ACTION_UP removes the posted tasks so they do not run after a short tap.
                    case 1:
                        this.cancelPendingCallbacks();
                        break;
                    // ACTION_MOVE follows only the recorded pointer; if that pointer has left the
                    // event, the index is negative and the move is ignored.
                    case 2:
                        int pointerIndex = ev.findPointerIndex(this.activePointerId);
                        if (pointerIndex >= 0) {
                            float x = ev.getX(pointerIndex);
                            float y = ev.getY(pointerIndex);
                            float touchSlop = this.touchSlop;
                            float left = -touchSlop;
                            boolean inside = false;
                            // The anchor's box is widened by touchSlop on each side. With a slop
                            // of 8 and a width of 100, x from -8 up to just under 108 is inside.
                            if (x >= left && y >= -touchSlop) {
                                int width = this.anchorView.getRight() - this.anchorView.getLeft();
                                if (x < (float) width + touchSlop) {
                                    if (y < (float) (this.anchorView.getBottom() - this.anchorView.getTop()) + touchSlop) {
                                        inside = true;
                                    }
                                }
                            }

                            // Leaving the box removes the tasks, stops ancestors from intercepting
                            // the gesture, and marks the event for a show attempt.
                            if (!inside) {
                                this.cancelPendingCallbacks();
                                view = this.anchorView;
                                view.getParent().requestDisallowInterceptTouchEvent(true);
                                handled = true;
                            }
                        }
                        break;
                    // ACTION_CANCEL removes the tasks as well and handles nothing.
                    case 3:
                        this.cancelPendingCallbacks();
                }
            } else {
                handled = false;
            }

            // Forwarding begins only when the move left the box and the subclass managed to show
            // the popup.
            handled = handled && this.tryShowPopup();
            if (handled) {
                long uptime = SystemClock.uptimeMillis();
                // A synthetic ACTION_CANCEL at (0, 0) makes the anchor drop its own press tracking
                // before the popup takes over.
                me = MotionEvent.obtain(uptime, uptime, 3, 0.0F, 0.0F, 0);
                view = this.anchorView;
                view.onTouchEvent(me);
                me.recycle();
            }
        }

        // The flag follows this event's result, while the return value is also true for the event
        // on which forwarding stopped.
        this.handlingTouch = handled;
        return handled || wasHandlingTouch;
    }

    /**
     * Nothing is needed on attach; state is reset on detach.
     */
    @Override
    public final void onViewAttachedToWindow(View v) {
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        // Clears the flag and pointer id and removes the tap task, so the next touch takes the
        // non-forwarding branch.
        this.handlingTouch = false;
        this.activePointerId = -1;
        if (this.pendingTapCallback != null) {
            View view = this.anchorView;
            view.removeCallbacks(this.pendingTapCallback);
        }
    }
}
