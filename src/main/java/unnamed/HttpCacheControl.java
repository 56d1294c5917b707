/*
 * Wraps OkHttp's CacheControl parsed from a response's headers; toString returns the directives as
 * OkHttp writes them.
 */
package unnamed;

import okhttp3.CacheControl;

/**
 * The Cache-Control directives of a response.
 */
public final class HttpCacheControl {
    public final CacheControl okHttp;

    private HttpCacheControl(CacheControl okHttp) {
        this.okHttp = okHttp;
    }

    public static HttpCacheControl parse(HttpHeaders headers) {
        return new HttpCacheControl(CacheControl.parse(headers.okHttp));
    }

    @Override
    public String toString() {
        return okHttp.toString();
    }
}
