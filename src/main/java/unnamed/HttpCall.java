/*
 * Wraps one OkHttp Call. execute runs it and copies the OkHttp response, field by field, into the
 * app's HttpResponse.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * One HTTP exchange of an HttpClient.
 */
public final class HttpCall {
    public final Call okHttp;

    private HttpCall(Call okHttp) {
        this.okHttp = okHttp;
    }

    public static HttpCall newCall(HttpClient client, HttpRequest request, boolean forWebSocket) {
        return new HttpCall(client.okHttp.newCall(request.okHttp));
    }

    /**
     * Blocks the calling thread until the response arrives, and throws IOException when the
     * exchange fails.
     */
    public HttpResponse execute() throws IOException {
        Response response = okHttp.execute();
        HttpResponseBuilder builder = new HttpResponseBuilder();
        // OkHttp's response.request() is the last request sent, so after a redirect it differs
        // from the one passed in.
        builder.request = new HttpRequest(response.request());
        builder.protocol = new HttpProtocol(response.protocol());
        builder.code = response.code();
        builder.message = response.message();
        // Null for plain HTTP, which has no TLS handshake; the body on the line after is
        // null-checked the same way.
        builder.handshake = response.handshake() == null ? null : new TlsHandshake(response.handshake());
        builder.headers = new HttpHeadersBuilder(response.headers());
        builder.body = response.body() == null ? null : new HttpResponseBody(response.body());
        builder.sentRequestAtMillis = response.sentRequestAtMillis();
        builder.receivedResponseAtMillis = response.receivedResponseAtMillis();
        return new HttpResponse(builder);
    }
}
