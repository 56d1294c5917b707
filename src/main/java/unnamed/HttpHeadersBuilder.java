/*
 * Editable copy of OkHttp headers; edits leave the source Headers unchanged.
 */
package unnamed;

import okhttp3.Headers;

public final class HttpHeadersBuilder {
    public final Headers.Builder okHttp;

    public HttpHeadersBuilder(Headers headers) {
        this.okHttp = headers.newBuilder();
    }
}
