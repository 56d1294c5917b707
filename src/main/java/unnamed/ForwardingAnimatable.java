/*
 * Adapter that forwards start and stop to a wrapped Animatable, using kind to choose between the
 * plain interface and CompatAnimatedDrawable.
 */
package unnamed;

import android.graphics.drawable.Animatable;

public final class ForwardingAnimatable extends DiffCallback {

    /**
     * With 0, the Animatable methods are called directly. Any other value casts to
     * CompatAnimatedDrawable, so the object must be one, or a ClassCastException is thrown.
     */
    public final int kind;
    public final Animatable animatable;

    public ForwardingAnimatable(Animatable animatable, int kind) {
        // Passes 0 to DiffCallback whatever the kind is.
        super(0);
        this.kind = kind;
        this.animatable = animatable;
    }

    @Override
    public final void startAnimation() {
        int kind = this.kind;
        Animatable animatable = this.animatable;
        switch (kind) {
            case 0:
                animatable.start();
                return;
            default:
                ((CompatAnimatedDrawable) animatable).start();
                return;
        }
    }

    @Override
    public final void stopAnimation() {
        int kind = this.kind;
        Animatable animatable = this.animatable;
        switch (kind) {
            case 0:
                animatable.stop();
                return;
            default:
                ((CompatAnimatedDrawable) animatable).stop();
                return;
        }
    }
}
