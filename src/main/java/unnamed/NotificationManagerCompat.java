/*
 * Checks whether the app may post notifications. On API 24 and later it asks the notification
 * manager directly. On older versions it finds AppOpsManager's checkOpNoThrow method and its
 * OP_POST_NOTIFICATION field through reflection, then checks the operation for this app's uid and
 * package.
 */
package unnamed;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;

public final class NotificationManagerCompat
{
    public final Context context;
    public final NotificationManager notificationManager;

    public static String cachedName;
    public static SideChannelManager cachedHelper;

    public static final Object instanceLock;

    public static HashSet cachedSet;
    public static final Object setLock;

    static
    {
        instanceLock = new Object();
        cachedSet = new HashSet<>();
        setLock = new Object();
    }

    public NotificationManagerCompat (Context context)
    {
        this.context = context;
        // Looks up the service by its string name, the value of Context.NOTIFICATION_SERVICE.
        this.notificationManager = ((NotificationManager)context.getSystemService("notification"));
    }

    public final boolean areNotificationsEnabled ()
    {
        if (Build.VERSION.SDK_INT >= 24) {
            return notificationManager.areNotificationsEnabled();
        }
        // Older platforms: ask AppOpsManager through reflection, defaulting to enabled
        final Context context = this.context;
        final AppOpsManager appOpsManager = (AppOpsManager)context.getSystemService("appops");
        final ApplicationInfo applicationInfo = context.getApplicationInfo();
        final String packageName = context.getApplicationContext().getPackageName();
        final int uid = applicationInfo.uid;
        boolean enabled = true;
        try {
            final Class<?> forName = Class.forName(AppOpsManager.class.getName());
            final Class<?> typeReflect = Integer.TYPE;
            final Method method = forName.getMethod("checkOpNoThrow", new Class[] { typeReflect, typeReflect, String.class });
            // For a static field the argument passed to get is ignored, so the op code is read
            // from the class itself.
            final int _op = ((Integer)forName.getDeclaredField("OP_POST_NOTIFICATION").get(Integer.class)).intValue();
            // Mode 0 means allowed; any other mode the app-ops check returns makes the result
            // false.
            if (((Integer)method.invoke((Object)appOpsManager, (Object)_op, (Object)uid, (Object)packageName)).intValue() != 0) {
                enabled = false;
            }
        }
        catch (ClassNotFoundException | NoSuchMethodException | NoSuchFieldException | InvocationTargetException | IllegalAccessException | RuntimeException ex) {
        }
        return enabled;
    }
}
