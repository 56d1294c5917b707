package unnamed;

/**
 * Subclasses supply the policy and listener handling. reset does nothing here.
 */
public abstract class WindowInsetsImpl {
    public WindowInsetsImpl() {
        this(new InsetsSnapshot());
    }

    public abstract InsetsSnapshot createPolicy();

    public abstract void addListener(InsetsValue insetsValue);

    public abstract void removeListener(InsetsValue insetsValue);

    public final void reset() {
    }

    public WindowInsetsImpl(InsetsSnapshot insetsSnapshot) {
    }
}
