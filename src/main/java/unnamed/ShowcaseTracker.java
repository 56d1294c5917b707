/*
 * trackShown stores true under the key in the private "showcases" file with apply, so repeating it
 * changes nothing.
 */
package unnamed;

import android.content.Context;

/** Records, in the app's preferences, which showcases have been shown. */
public final class ShowcaseTracker {
    public final Context context;

    public ShowcaseTracker(Context context) {
        this.context = context;
    }

    public void trackShown(String key) {
        context.getSharedPreferences("showcases", Context.MODE_PRIVATE).edit().putBoolean(key, true).apply();
    }
}
