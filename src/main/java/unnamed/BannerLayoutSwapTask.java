/*
 * When run, empties the banner layout, detaches the view from whatever parent still holds it, and
 * adds it at index 0 with the given params, leaving it as the layout's only child.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.IronSourceBannerLayout;

public final class BannerLayoutSwapTask implements Runnable {
    public final IronSourceBannerLayout layout;
    public final View view;
    public final FrameLayout.LayoutParams params;

    public BannerLayoutSwapTask(IronSourceBannerLayout layout, View view, FrameLayout.LayoutParams params) {
        this.layout = layout;
        this.view = view;
        this.params = params;
    }

    @Override
    public final void run() {
        IronSourceBannerLayout outerView = this.layout;
        outerView.removeAllViews();
        ViewParent parent = this.view.getParent();
        // ViewGroup.addView throws IllegalStateException for a child that already has a parent, so
        // this detach must come first. If the view was already inside this layout, removeAllViews
        // has detached it and getParent returns null.
        if (parent != null && (parent instanceof ViewGroup)) {
            ((ViewGroup) parent).removeView(this.view);
        }
        outerView.addView(this.view, 0, this.params);
    }
}
