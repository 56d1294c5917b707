/*
 * Turns a tap on a toolbar's navigation button into the activity's own back handling.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * The navigation (back arrow) click of an activity's toolbar: goes back as the back key does.
 * The kind tells the caller's toolbar apart (5: an NPC's screen).
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public NavigationClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The tapped view is ignored; whatever the activity does for back, finishing included,
        // happens right here.
        activity.onBackPressed();
    }
}
