/*
 * Abstract ContextWrapper created with no base context. It also holds a shared static lock object
 * and a helper that reads a context's resources when they are not an AbstractResources.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

public abstract class ThemeWrapperBase extends ContextWrapper {

    public static final Object lock = new Object();

    public static void ensureThemedResources(Context context) {
        if (!(context.getResources() instanceof AbstractResources)) {
            context.getResources();
        }
    }

    protected ThemeWrapperBase() {
        // With a null base, ContextWrapper methods have nothing to delegate to until a subclass
        // attaches a base context.
        super(null);
    }
}
