/*
 * Abstract task: subclasses implement run() and may use the stored animation callback.
 */
package unnamed;

import android.graphics.drawable.Animatable2;

public abstract class ActionHolder {
    public Animatable2.AnimationCallback action;

    public abstract void run();
}
