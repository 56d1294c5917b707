/*
 * A content frame layout that works with its ReceiverHost delegate. Key events go to the delegate
 * first. A press that lands outside the view's bounds closes a panel and is consumed. Background
 * resources are loaded through DrawableLoader.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.ContentFrameLayout;

public final class DecorFrameLayout extends ContentFrameLayout {

    public final ReceiverHost delegate;

    public DecorFrameLayout(ReceiverHost delegate, ThemedContext themedContext) {
        super(themedContext);
        this.delegate = delegate;
    }
    
    @Override
    public final boolean dispatchKeyEvent(KeyEvent ev) {
        // When the delegate reports the key as handled, default dispatch is skipped.
        if (this.delegate.handleKeyEvent(ev)) {
            return true;
        } else {
            return super.dispatchKeyEvent(ev);
        }
    }
    
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN (0) is checked here, so moves and ups always take the default path.
        if (ev.getAction() == 0) {
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            // A 5-pixel margin is allowed, so a down at x = -3 still counts as inside, while x =
            // -6 or width + 6 counts as outside.
            boolean outOfBorder = (x < -5) || (y < -5) || (x > this.getWidth() + 5) || (y > this.getHeight() + 5);
            if (outOfBorder) {
                ReceiverHost host = this.delegate;
                // Closes the state that getPanelState(0) returns, passing true, and consumes the
                // down so that no child sees it.
                host.closePanel(host.getPanelState(0), true);
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
    
    @Override
    public final void setBackgroundResource(int resid) {
        // Resolves the drawable through DrawableLoader with this view's context, rather than
        // through the default lookup.
        Drawable bg = DrawableLoader.getDrawable(this.getContext(), resid);
        this.setBackgroundDrawable(bg);
    }
}
