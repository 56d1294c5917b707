/*
 * Mutable client settings: redirects are followed by default, and no session is carried until
 * sessionStore is set.
 */
package unnamed;

/**
 * Settings of an HttpClient.
 */
public final class HttpClientBuilder {
    public boolean followRedirects = true;
    /** The saved session that each request carries, or null for none. */
    public SessionStore sessionStore;
}
