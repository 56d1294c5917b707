package unnamed;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.logging.Logger;

/**
 * Last interceptor in the chain: writes the request to the server and reads the server's
 * response.
 */
public final class LoggingInterceptor implements ChainInterceptor {
    public final boolean retryOnConnectionFailure;

    public LoggingInterceptor(boolean retryOnConnectionFailure) {
        this.retryOnConnectionFailure = retryOnConnectionFailure;
    }

    @Override
    public final HttpResponse intercept(InterceptorChain chain) throws IOException {
        // Taken before the headers are written, and stored as sentRequestAtMillis on the response.
        long sentRequestMillis = System.currentTimeMillis();
        chain.eventListener.getClass();
        StreamAllocator streamAllocation = chain.streamAllocation;
        HttpCodec httpCodec = chain.httpCodec;
        HttpRequest request = chain.request;

        httpCodec.writeRequestHeaders(request);

        ResponseBuilder responseBuilder = null;

        // A body is sent only when the method permits one and the request actually has one.
        if (HttpMethods.permitsRequestBody(request.method) && request.body != null) {
            // If there's a "Expect: 100-continue" header on the request, wait for a "HTTP/1.1 100
            // Continue" response before transmitting the request body. If we don't get that, return what
            // we did get (such as a 4xx response) without ever transmitting the request body.
            if ("100-continue".equalsIgnoreCase(request.header("Expect"))) {
                // The headers are flushed so the server can answer 100 Continue before any body is
                // sent.
                httpCodec.finishRequest();
                // A null builder means 100 Continue arrived, which lets the body be written below.
                responseBuilder = httpCodec.readResponseHeaders(true);
            }

            // Write the request body if the "Expect: 100-continue" expectation was met.
            if (responseBuilder == null) {
                long contentLength = request.body.contentLength();
                // Closing the buffered sink below flushes the body through the counting sink into
                // the codec.
                ByteCountingSink bounds =
                        new ByteCountingSink(httpCodec.createRequestBody(request, contentLength));

                Logger okioLogger = OkioUtil.logger;
                BufferedByteSink bufferedRequestBody = new BufferedByteSink(bounds);

                request.body.writeTo(bufferedRequestBody);

                bufferedRequestBody.close();
            } else if (chain.connection.http2Connection == null) {
                streamAllocation.noNewStreams();
            }
        }

        httpCodec.flushRequest();

        if (responseBuilder == null) {
            responseBuilder = httpCodec.readResponseHeaders(false);
        }

        // The received time is taken only after the response headers have been read.
        responseBuilder.request = request;
        responseBuilder.handshake = streamAllocation.connection().handshake;
        responseBuilder.sentRequestAtMillis = sentRequestMillis;
        responseBuilder.receivedResponseAtMillis = System.currentTimeMillis();

        HttpResponse response = responseBuilder.build();
        int code = response.code;
        if (code == 100) {
            // Server sent a 100-continue even though we did not request one. Try again to read the actual response status.
            responseBuilder = httpCodec.readResponseHeaders(false);

            responseBuilder.request = request;
            responseBuilder.handshake = streamAllocation.connection().handshake;
            responseBuilder.sentRequestAtMillis = sentRequestMillis;
            responseBuilder.receivedResponseAtMillis = System.currentTimeMillis();

            response = responseBuilder.build();
            code = response.code;
        }

        if (retryOnConnectionFailure && code == 101) {
            // Connection is upgrading, but we need to ensure interceptors see a non-null response body.
            responseBuilder = new ResponseBuilder(response);
            responseBuilder.body = IoUtils.EMPTY_RESPONSE;
            response = responseBuilder.build();
        } else {
            responseBuilder = new ResponseBuilder(response);
            responseBuilder.body = httpCodec.openResponseBody(response);
            response = responseBuilder.build();
        }

        // A "Connection: close" on either the request or the response stops the connection from
        // taking new streams.
        if ("close".equalsIgnoreCase(response.request.header("Connection"))
                || "close".equalsIgnoreCase(response.header("Connection"))) {
            streamAllocation.noNewStreams();
        }

        // 204 and 205 must not carry a body, so a positive length is a protocol error. An unknown
        // length of -1 passes.
        if ((code == 204 || code == 205) && response.body.contentLength() > 0L) {
            throw new ProtocolException(
                    "HTTP " + code + " had non-zero Content-Length: " + response.body.contentLength());
        }

        return response;
    }
}
