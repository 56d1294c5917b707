/*
 * Looks up the private field mFlags of MediaBrowserService.Result once, when the class loads, and
 * makes it accessible. If the field is absent, a warning is logged and resultFlags stays null.
 */
package unnamed;

import android.service.media.MediaBrowserService;
import android.util.Log;

import java.lang.reflect.Field;

public abstract class ResultFlagsAccessor {

    public static final Field resultFlags;

    static {
        Field field = null;
        try {
            field = MediaBrowserService.Result.class.getDeclaredField("mFlags");
            field.setAccessible(true);
        } catch (NoSuchFieldException exception) {
            Log.w("MBSCompatApi26", exception);
        }
        resultFlags = field;
    }
}
