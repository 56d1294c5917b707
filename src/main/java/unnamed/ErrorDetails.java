/*
 * Result carrying a request code and a pending intent, built with 0 passed to the base.
 */
package unnamed;

import android.app.PendingIntent;

public final class ErrorDetails extends ResultBase
{
    public final int requestCode;
    public final PendingIntent pendingIntent;

    public ErrorDetails (int i, PendingIntent pendingIntent) {
        super(0);
        this.pendingIntent = pendingIntent;
        this.requestCode = i;
    }
}
