/*
 * Wraps an OkHttp Request and reads its URL once at construction, so url is a plain field read.
 */
package unnamed;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * An HTTP request, as RequestBuilder builds it.
 */
public final class HttpRequest {
    public final Request okHttp;
    public final HttpUrl url;

    public HttpRequest(Request okHttp) {
        this.okHttp = okHttp;
        this.url = okHttp.url();
    }
}
