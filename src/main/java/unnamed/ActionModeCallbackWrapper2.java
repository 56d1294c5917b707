/*
 * Implements an action mode on top of an ActionBarContextView. The setters for title, subtitle and
 * custom view forward to that view, and the getters read the view's fields. Events from the mode's
 * own OptionsMenu are routed to the ActionMode callback, and finish tears the mode down only once.
 * The menu is created in the constructor with this object as its callback, so item clicks and mode
 * changes come back through onMenuItemSelected and onMenuModeChanged.
 */
package unnamed;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class ActionModeCallbackWrapper2 extends ActionModeBase implements MenuCallback {
    public final Context context;
    public final ActionBarContextView actionBarContextView;
    public final ActionMode callback;
    public final OptionsMenu menu;
    /**
     * Holds the custom view weakly, so getCustomView returns null once the view has been collected
     * or after a null view was set.
     */
    public WeakReference contentViewRef;
    /**
     * Guards finish so the accessibility event and the callback's onDestroy fire at most once; it
     * is never reset to false.
     */
    public boolean finished;

    public ActionModeCallbackWrapper2(Context context, ActionBarContextView actionBarContextView, ActionMode callback) {
        this.context = context;
        this.actionBarContextView = actionBarContextView;
        this.callback = callback;
        OptionsMenu menuBuilder = new OptionsMenu(actionBarContextView.getContext());
        menuBuilder.defaultShowAsAction = 1;
        this.menu = menuBuilder;
        // Registering this object as the menu callback is what delivers item clicks and mode
        // changes to the methods below.
        menu.callback = this;
    }

    @Override
    public final void finish() {
        if (finished) {
            return;
        }
        finished = true;
        // Event type 32 is AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, and it is sent before the
        // callback is told the mode is destroyed.
        actionBarContextView.sendAccessibilityEvent(32);
        callback.onDestroy(this);
    }

    @Override
    public final View getCustomView() {
        Reference contentViewRef = this.contentViewRef;
        return contentViewRef != null ? (View) contentViewRef.get() : null;
    }

    @Override
    public final OptionsMenu getMenuBuilder() {
        return menu;
    }

    @Override
    public final MenuInflater getMenuInflater() {
        return new ContextMenuInflater(actionBarContextView.getContext());
    }

    @Override
    public final CharSequence getSubtitle() {
        return actionBarContextView.j;
    }

    @Override
    public final CharSequence getTitle() {
        return actionBarContextView.i;
    }

    @Override
    public final void invalidate() {
        OptionsMenu menuBuilder = this.menu;
        callback.onPrepare(this, menuBuilder);
    }

    @Override
    public final boolean isUiFocusable() {
        return actionBarContextView.r;
    }

    @Override
    public final void onMenuModeChanged(OptionsMenu menuBuilder) {
        // Re-runs the callback's onPrepare against the menu, then calls p on the context view's
        // presenter d when one is set.
        invalidate();
        androidx.appcompat.widget.a menuPresenter = this.actionBarContextView.d;
        if (menuPresenter != null) {
            menuPresenter.p();
        }
    }

    @Override
    public final boolean onMenuItemSelected(OptionsMenu menuBuilder, MenuItem menuItem) {
        return callback.onItemClicked(this, menuItem);
    }

    @Override
    public final void setCustomView(View view) {
        actionBarContextView.setCustomView(view);
        this.contentViewRef = view != null ? new WeakReference(view) : null;
    }

    @Override
    public final void setSubtitle(CharSequence charSequence) {
        actionBarContextView.setSubtitle(charSequence);
    }

    @Override
    public final void setSubtitleResource(int i) {
        setSubtitle(context.getString(i));
    }

    @Override
    public final void setTitle(CharSequence charSequence) {
        actionBarContextView.setTitle(charSequence);
    }

    @Override
    public final void setTitleOptional(boolean z) {
        // Stores the hint in the inherited field as well as applying it to the view.
        this.titleOptionalHint = z;
        actionBarContextView.setTitleOptional(z);
    }

    @Override
    public final void setTitleResource(int i) {
        setTitle(context.getString(i));
    }
}
