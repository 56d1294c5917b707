/*
 * Runs as a task that reads two strings for the stored context through
 * com.ironsource.environment.h and hands each non-empty one to the callback under a fixed key,
 * then clears the callback's b_3 flag. Exceptions while reading or reporting are swallowed, so the
 * flag reset is reached on every path.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public final class AdvertisingIdLoader implements Runnable {
    public final com.ironsource.environment.c.a callback;
    public final Context context;

    public AdvertisingIdLoader(com.ironsource.environment.c.a callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void run() {
        String str;
        com.ironsource.environment.c.a target = this.callback;
        try {
            Context appContext = this.context;
            if (appContext != null) {
                String advertisingId = com.ironsource.environment.h.C(appContext);
                // Null or empty strings are skipped, so no "gaid" entry is passed without a value.
                if (!TextUtils.isEmpty(advertisingId)) {
                    str = "gaid";
                    target.a(str, advertisingId);
                }
                String limitTracking = com.ironsource.environment.h.D(appContext);
                if (!TextUtils.isEmpty(limitTracking)) {
                    // Boolean.parseBoolean turns any text other than "true" (ignoring case) into
                    // false, so an unexpected value is reported as false.
                    target.a("lat", Boolean.valueOf(Boolean.parseBoolean(limitTracking)));
                }
            }
        } catch (Exception unused) {
        }
        // Sits outside the try so it runs on every path, including a null context or a thrown
        // exception.
        target.b_3.set(false);
    }
}
