/*
 * Base for notification styles that hold a builder, apply themselves to the platform builder
 * accessor and may name a compat template.
 */
package unnamed;

import android.os.Bundle;

import androidx.core.app.NotificationBuilderWithBuilderAccessor;
import androidx.core.app.NotificationCompat;

public abstract class NotificationStyle {
    public NotificationCompat.Builder builder;

    public abstract void apply(NotificationBuilderWithBuilderAccessor target);

    /**
     * The template name goes into extras only when getTemplateName returns non-null, so a style
     * without a name leaves extras unchanged.
     */
    public void addCompatExtras(Bundle extras) {
        String templateName = getTemplateName();
        if (templateName != null) {
            extras.putString("androidx.core.app.extra.COMPAT_TEMPLATE", templateName);
        }
    }

    public abstract String getTemplateName();
}
