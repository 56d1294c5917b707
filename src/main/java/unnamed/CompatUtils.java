/*
 * Static one-line wrappers over platform APIs for ICU date formats and time zones, locale lists,
 * pointer icons and notification builders.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.icu.text.DateFormat;
import android.icu.util.TimeZone;
import android.os.LocaleList;
import android.view.PointerIcon;

import java.util.Locale;

public abstract class CompatUtils {

    public static DateFormat getDateFormat(Locale locale, String skeleton) {
        // ICU takes the skeleton before the locale, the reverse of this method's parameter order.
        return DateFormat.getInstanceForSkeleton(skeleton, locale);
    }

    public static TimeZone getUtcTimeZone() {
        return TimeZone.getTimeZone("UTC");
    }

    public static LocaleList toLocaleList(Locale[] locales) {
        // The array order becomes the preference order. The platform constructor rejects null
        // elements and repeated locales with an exception.
        return new LocaleList(locales);
    }

    public static PointerIcon getHandPointerIcon(Context context) {
        return PointerIcon.getSystemIcon(context, 1002);
    }

    public static Locale getFirstLocale(LocaleList locales) {
        return locales.get(0);
    }

    public static void setAllowGeneratedReplies(Notification.Action.Builder action, boolean allow) {
        action.setAllowGeneratedReplies(allow);
    }

    public static void clearRemoteInputHistory(Notification.Builder notification) {
        // The cast to CharSequence[] gives the null argument a type.
        notification.setRemoteInputHistory((CharSequence[]) null);
    }
}
