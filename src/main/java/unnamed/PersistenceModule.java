/*
 * A plain holder of three values fixed at construction; providers such as the HTTP client factory
 * read its fields directly.
 */
package unnamed;

import android.app.Application;

/**
 * Module of the game server's connection: the server the loader found, the saved session the
 * requests carry, and the application.
 */
public final class PersistenceModule {
    public final String serverUrl;
    public final SessionStore sessionStore;
    public final Application application;

    public PersistenceModule(String serverUrl, SessionStore sessionStore, Application application) {
        this.serverUrl = serverUrl;
        this.sessionStore = sessionStore;
        this.application = application;
    }
}
