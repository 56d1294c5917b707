/*
 * Holds the Application passed at construction so providers such as LoaderProviderFactory can hand
 * it out unchanged.
 */
package unnamed;

import android.app.Application;

/** Module of the application itself, which the loader and the start screens navigate through. */
public final class LoaderModule {
    public final Application application;

    public LoaderModule(Application application) {
        this.application = application;
    }
}
