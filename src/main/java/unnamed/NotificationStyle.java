package unnamed;

import android.os.Bundle;

public abstract class NotificationStyle {
    public NotificationSettings builder;

    public abstract void apply(NotificationBuildTarget target);

    public void addCompatExtras(Bundle extras) {
        String templateName = getTemplateName();
        // A style with no template name adds no extra, and the key stays unset.
        if (templateName != null) {
            extras.putString("androidx.core.app.extra.COMPAT_TEMPLATE", templateName);
        }
    }

    public abstract String getTemplateName();
}
