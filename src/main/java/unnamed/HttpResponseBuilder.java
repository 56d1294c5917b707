/*
 * Mutable holder filled piece by piece while a response is read; fields start null or zero, except
 * code, whose -1 lies outside the HTTP status range and so marks a status not yet set.
 */
package unnamed;

/**
 * The parts of an HttpResponse while it is being read.
 */
public final class HttpResponseBuilder {
    public HttpRequest request;
    public HttpProtocol protocol;
    public int code = -1;
    public String message;
    public TlsHandshake handshake;
    public HttpHeadersBuilder headers;
    public HttpResponseBody body;
    public HttpResponse networkResponse;
    public HttpResponse cacheResponse;
    public HttpResponse priorResponse;
    public long sentRequestAtMillis;
    public long receivedResponseAtMillis;
}
