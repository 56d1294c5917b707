/*
 * Contract for one HTTP exchange: the request side is written, flushed and finished, and the
 * response side yields headers, with an expect-continue flag, and a body source; cancel aborts it.
 */
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;

public interface HttpCodec {
   void writeRequestHeaders(HttpRequest request) throws IOException;

   void flushRequest();

   void finishRequest();

   void cancel();

   ResponseSource openResponseBody(HttpResponse response);

   RequestSink createRequestBody(HttpRequest request, long contentLength);

   HttpResponseBuilder readResponseHeaders(boolean expectContinue) throws InterruptedIOException, ProtocolException, CodecException;
}
