/*
 * Wraps an OkHttp Protocol; toString gives OkHttp's protocol identifier, so HTTP/2, for example,
 * prints as h2.
 */
package unnamed;

import okhttp3.Protocol;

/**
 * The protocol a response came over, such as http/1.1.
 */
public final class HttpProtocol {
    public final Protocol okHttp;

    public HttpProtocol(Protocol okHttp) {
        this.okHttp = okHttp;
    }

    @Override
    public String toString() {
        return okHttp.toString();
    }
}
