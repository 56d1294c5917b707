/*
 * Shows text on one line and in upper case, using the locale read from the context's
 * configuration. The locale is fixed when the object is constructed. A null transformation stays
 * null.
 */
package unnamed;

import android.content.Context;
import android.text.method.SingleLineTransformationMethod;
import android.view.View;

import java.util.Locale;

public final class UppercaseTransformationMethod extends SingleLineTransformationMethod {

  public final Locale locale;

  public UppercaseTransformationMethod(Context context) {
    locale = context.getResources().getConfiguration().locale;
  }

  public final CharSequence getTransformation(CharSequence source, View view) {
    CharSequence transformation = super.getTransformation(source, view);
    return (transformation != null) ? transformation.toString().toUpperCase(this.locale) : null;
  }
}
