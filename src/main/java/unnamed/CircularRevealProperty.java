package unnamed;

import android.util.Property;

/**
 * Animatable property for RevealableView only, because get and set both cast to it.
 */
public final class CircularRevealProperty extends Property {
    public static final CircularRevealProperty REVEAL_PROPERTY = new CircularRevealProperty();

    @Override
    public final Object get(Object object) {
        return ((RevealableView) object).getRevealInfo();
    }

    @Override
    public final void set(Object object, Object obj) {
        ((RevealableView) object).setRevealInfo((RevealState) obj);
    }

    public CircularRevealProperty() {
        super(RevealState.class, "circularReveal");
    }
}
