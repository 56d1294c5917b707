/*
 * Abstract base whose subclasses create a WindowInsetsCompat policy and add or remove InsetsValue
 * listeners; the no-argument constructor passes a WindowInsetsCompat built from null to the other
 * constructor, which stores nothing, and reset does nothing.
 */
package unnamed;

import androidx.core.view.WindowInsetsCompat;

public abstract class WindowInsetsImpl {
    public WindowInsetsImpl() {
        this(new WindowInsetsCompat((WindowInsetsCompat) null));
    }

    public abstract WindowInsetsCompat createPolicy();

    public abstract void addListener(InsetsValue insetsValue);

    public abstract void removeListener(InsetsValue insetsValue);

    public final void reset() {
    }

    public WindowInsetsImpl(WindowInsetsCompat insetsSnapshot) {
    }
}
