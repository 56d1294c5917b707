/*
 * Holds the server's root address as a parsed HttpUrl and resolves relative service paths against
 * it.
 */
package unnamed;

import okhttp3.HttpUrl;

/**
 * The server address that service paths are resolved against; it must end in '/'.
 */
public final class BaseUrl {
    public final HttpUrl url;

    public BaseUrl(String url) {
        // HttpUrl.get throws on malformed input, so a bad address fails here before the
        // trailing-slash check runs.
        HttpUrl parsed = HttpUrl.get(url);
        if (!url.endsWith("/")) {
            throw new IllegalArgumentException("baseUrl must end in /: " + url);
        }
        this.url = parsed;
    }

    /**
     * Without the trailing slash, relative resolution would replace the last path segment instead
     * of appending to it.
     */
    public HttpUrl resolve(String path) {
        return url.resolve(path);
    }
}
