/*
 * Holds the OkHttp Handshake as given and exposes it through the okHttp field.
 */
package unnamed;

import okhttp3.Handshake;

/**
 * The TLS handshake of an HTTPS response.
 */
public final class TlsHandshake {
    public final Handshake okHttp;

    public TlsHandshake(Handshake okHttp) {
        this.okHttp = okHttp;
    }
}
