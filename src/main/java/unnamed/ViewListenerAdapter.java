package unnamed;

import android.view.View;

/**
 * Empty default implementations of {@link ViewListener} callbacks, so subclasses only
 * override the ones they need.
 */
public abstract class ViewListenerAdapter implements ViewListener {

    @Override
    public void onViewAttached (View view) {}

    /**
     * Detach receives no view, so a subclass that needs it must keep the attached one.
     */
    @Override
    public void onViewDetached() {}
}
