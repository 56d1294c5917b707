/*
 * A Runnable over one fragment: when run, it reloads the fragment's content.
 */
package unnamed;

import com.dalrifen.location.LocationFragment;

/**
 * Posted for the moment a walked route ends (kind 0): loads the location again.
 */
public final class LocationRunnable implements Runnable {
    public final LocationFragment fragment;
    public final int kind;

    public LocationRunnable(LocationFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A fragment whose view is gone, for example a closed screen, is skipped and not reloaded.
        if (fragment.getView() != null) {
            fragment.loadContent();
        }
    }
}
