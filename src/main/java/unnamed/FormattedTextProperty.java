/*
 * Lets an animator drive a TextView's text. Each animated value is put into the string resource
 * templateId, and the result is set on the view.
 */
package unnamed;

import android.content.res.Resources;
import android.util.Property;
import android.widget.TextView;

/**
 * The text of a TextView as an animatable value: setting a value shows it through a format string
 * resource. The animators that use it are given their start and end values, so get reads nothing
 * back from the text.
 */
public final class FormattedTextProperty<T> extends Property<TextView, T> {
    public final Resources resources;
    public final int templateId;

    public FormattedTextProperty(Class<T> type, Resources resources, int templateId) {
        super(type, "text");
        this.resources = resources;
        this.templateId = templateId;
    }

    @Override
    public T get(TextView view) {
        return null;
    }

    @Override
    public void set(TextView view, T value) {
        // The value is the only format argument, so a template such as "%1$d gold" with the value
        // 5 shows "5 gold".
        view.setText(resources.getString(templateId, value));
    }
}
