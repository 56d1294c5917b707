/*
 * Stores the activity and a kind for each link; onClick's body is empty, so the same no-op runs
 * whatever kind was given.
 */
package unnamed;

import android.view.View;

import com.dalrifen.LoaderActivity;

/**
 * The loader screen's links; kind 1 is the privacy policy link, which, as on the account screen
 * (AccountClickListener), has no address in the code, so a click opens nothing.
 */
public final class LoaderClickListener implements View.OnClickListener {
    public final LoaderActivity activity;
    public final int kind;

    public LoaderClickListener(LoaderActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
    }
}
