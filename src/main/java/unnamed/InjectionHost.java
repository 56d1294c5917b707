package unnamed;

/** The application's injection role: whether its object graph is built, and filling a screen's fields from it. */
public interface InjectionHost {
    boolean isInitialized();

    void inject(Object target);
}
