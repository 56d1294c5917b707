/*
 * Immutable header view: the constructor snapshots the builder's OkHttp headers, and get looks
 * names up ignoring case.
 */
package unnamed;

import okhttp3.Headers;

/**
 * The headers of an HttpResponse.
 */
public final class HttpHeaders {
    public final Headers okHttp;

    public HttpHeaders(HttpHeadersBuilder builder) {
        this.okHttp = builder.okHttp.build();
    }

    /** The last value of the header, or null. */
    public String get(String name) {
        return okHttp.get(name);
    }
}
