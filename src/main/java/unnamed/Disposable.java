package unnamed;

/**
 * A running call or subscription that can be stopped; once disposed it delivers nothing more.
 */
public interface Disposable {
    void dispose();
}
