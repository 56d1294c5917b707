/*
 * Immutable HTTP response assembled from a builder, with its request, protocol, status, headers,
 * body and linked network, cache and prior responses. Headers are copied into a new HttpHeaders at
 * construction, while the Cache-Control view is parsed from them on first request and kept in a
 * volatile field. close hands off to the body and rejects responses that have none.
 */
package unnamed;

import java.io.Closeable;

public final class HttpResponse implements Closeable {
   public final HttpResponse cacheResponse;
   public final HttpHeaders headers;
   /**
    * Null until getCacheControl first runs; concurrent first calls may each parse, and each stores
    * its own result.
    */
   public volatile HttpCacheControl cacheControl;
   public final int code;
   public final TlsHandshake handshake;
   public final String message;
   public final HttpResponse networkResponse;
   public final long receivedResponseAtMillis;
   public final HttpRequest request;
   public final HttpResponseBody body;
   public final HttpProtocol protocol;
   public final long sentRequestAtMillis;
   public final HttpResponse priorResponse;

   public HttpResponse(HttpResponseBuilder builder) {
      this.request = builder.request;
      this.protocol = builder.protocol;
      this.code = builder.code;
      this.message = builder.message;
      this.handshake = builder.handshake;
      HttpHeadersBuilder headersBuilder = builder.headers;
      // Throws NullPointerException if the builder has no headers, before any copy is made.
      headersBuilder.getClass();
      this.headers = new HttpHeaders(headersBuilder);
      this.body = builder.body;
      this.networkResponse = builder.networkResponse;
      this.cacheResponse = builder.cacheResponse;
      this.priorResponse = builder.priorResponse;
      this.sentRequestAtMillis = builder.sentRequestAtMillis;
      this.receivedResponseAtMillis = builder.receivedResponseAtMillis;
   }

   public final HttpCacheControl getCacheControl() {
      HttpCacheControl cached = this.cacheControl;
      HttpCacheControl result = cached;
      if (cached == null) {
         result = HttpCacheControl.parse(this.headers);
         this.cacheControl = result;
      }

      return result;
   }

   public final String header(String name) {
      String value = this.headers.get(name);
      if (value == null) {
         value = null;
      }

      return value;
   }

   public final boolean isSuccessful() {
      int responseCode = this.code;
      // Only 2xx codes count: 204 is successful, while 304 and 199 are not.
      return responseCode >= 200 && responseCode < 300;
   }

   @Override
   public final void close() {
      HttpResponseBody responseBody = this.body;
      if (responseBody == null) {
         throw new IllegalStateException("response is not eligible for a body and must not be closed");
      } else {
         responseBody.close();
      }
   }

   @Override
   public final String toString() {
      return "Response{protocol=" + this.protocol + ", code=" + this.code + ", message=" + this.message + ", url=" + this.request.url + '}';
   }
}
