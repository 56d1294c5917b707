/*
 * Lets a screen ask whether the graph exists yet and have its fields filled.
 */
package unnamed;

/**
 * The application as the screens see it: it fills a screen's fields from the object graph once the
 * graph is built.
 */
public interface InjectionHost {
    boolean isInitialized();

    void inject(Object target);
}
