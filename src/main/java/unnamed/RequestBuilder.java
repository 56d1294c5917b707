/*
 * Thin wrapper around OkHttp's Request.Builder that returns an HttpRequest. The methods forward to
 * OkHttp and return this, so calls can be chained.
 */
package unnamed;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Builds an HttpRequest: a GET unless a method with a body is set.
 */
public final class RequestBuilder {
    /**
     * OkHttp's builder holds all state; it starts as a GET with no body.
     */
    public final Request.Builder okHttp = new Request.Builder();

    /**
     * The argument is the capacity of the header list; OkHttp sizes its own.
     */
    public RequestBuilder(int headerCapacity) {
    }

    public RequestBuilder url(String url) {
        okHttp.url(url);
        return this;
    }

    public RequestBuilder addHeader(String name, String value) {
        okHttp.addHeader(name, value);
        return this;
    }

    public RequestBuilder removeHeader(String name) {
        okHttp.removeHeader(name);
        return this;
    }

    /**
     * OkHttp checks the pairing here: it requires a body for POST and rejects one for GET.
     */
    public RequestBuilder method(String method, RequestBody body) {
        okHttp.method(method, body);
        return this;
    }

    /**
     * Builds the OkHttp request, which needs a URL to have been set, and wraps it.
     */
    public HttpRequest build() {
        return new HttpRequest(okHttp.build());
    }
}
