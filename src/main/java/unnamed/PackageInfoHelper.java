/*
 * Looks up PackageInfo for the calling app's own package with no extra flags, through the
 * PackageInfoFlags overload available from API 33; NameNotFoundException propagates to the caller.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public abstract class PackageInfoHelper {

    public static PackageInfo getCurrentPackageInfo(
            PackageManager packageManager,
            Context context
    ) throws PackageManager.NameNotFoundException {
        PackageManager.PackageInfoFlags e = PackageManager.PackageInfoFlags.of(0);
        return packageManager.getPackageInfo(
                context.getPackageName(),
                e
        );
    }
}
