/*
 * Closeable wrapper over an OkHttp ResponseBody: bytes buffers the entire body in memory, so it
 * suits small responses, and close frees the stream behind it.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * The body of an HttpResponse; read it once, then it is closed.
 */
public final class HttpResponseBody implements Closeable {
    public final ResponseBody okHttp;

    public HttpResponseBody(ResponseBody okHttp) {
        this.okHttp = okHttp;
    }

    public byte[] bytes() throws IOException {
        return okHttp.bytes();
    }

    @Override
    public void close() {
        okHttp.close();
    }
}
