/*
 * Holds the SessionStore it was built with and stores nothing else.
 */
package unnamed;

/** Module of the saved session that the start screens read and write. */
public final class RouterModule {
    public final SessionStore sessionStore;

    public RouterModule(SessionStore sessionStore) {
        this.sessionStore = sessionStore;
    }
}
