/*
 * Two callbacks; only the attach call is given the view.
 */
package unnamed;

import android.view.View;

/**
 * Told when a view is attached and when it is detached (ViewListenerAdapter's callbacks).
 */
public interface ViewListener {
    void onViewAttached(View view);

    void onViewDetached();
}
