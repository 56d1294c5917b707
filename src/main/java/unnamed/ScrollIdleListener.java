/*
 * Fires handler.onScrollIdle once each time a RecyclerView settles after real movement: onScrolled
 * raises the flag, and onScrollStateChanged clears it on idle.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollIdleListener extends ScrollListenerBase {
    public final ScrollIdleHandler handler;
    public boolean scrolling = false;

    public ScrollIdleListener(ScrollIdleHandler scrollIdleHandler) {
        this.handler = scrollIdleHandler;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // newState 0 is SCROLL_STATE_IDLE; a touch that never moved leaves scrolling false, so no
        // callback fires.
        if (newState == 0 && scrolling) {
            scrolling = false;
            handler.onScrollIdle();
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dx != 0 || dy != 0) {
            scrolling = true;
        }
    }
}
