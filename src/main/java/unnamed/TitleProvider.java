/*
 * Implementers return the string resource id used as their title.
 */
package unnamed;

/**
 * Something shown under a title string resource.
 */
public interface TitleProvider {
    int getTitleResId();
}
