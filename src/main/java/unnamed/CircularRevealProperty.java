/*
 * Exposes a CircularRevealWidget's reveal info as an animatable Property named "circularReveal",
 * so property animators can read and write it through the shared REVEAL_PROPERTY instance.
 */
package unnamed;

import android.util.Property;

import com.google.android.material.circularreveal.CircularRevealWidget;

public final class CircularRevealProperty extends Property {
    public static final CircularRevealProperty REVEAL_PROPERTY = new CircularRevealProperty();

    @Override
    public final Object get(Object object) {
        // The target must be a CircularRevealWidget; any other object fails with
        // ClassCastException.
        return ((CircularRevealWidget) object).getRevealInfo();
    }

    @Override
    public final void set(Object object, Object obj) {
        ((CircularRevealWidget) object).setRevealInfo((CircularRevealWidget.RevealInfo) obj);
    }

    public CircularRevealProperty() {
        super(CircularRevealWidget.RevealInfo.class, "circularReveal");
    }
}
