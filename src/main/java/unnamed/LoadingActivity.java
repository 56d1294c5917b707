/*
 * Lets a screen ask its window to show and to hide a loading indicator around a request.
 */
package unnamed;

/** A window that can cover itself with a loading indicator while a request is out. */
public interface LoadingActivity {
    void showLoading();

    void hideLoading();
}
