package unnamed;

import okhttp3.OkHttpClient;

/**
 * The HTTP client; hands on to OkHttp.
 */
public final class HttpClient implements ConverterFactory {
    public final OkHttpClient okHttp;

    public HttpClient(HttpClientBuilder builder) {
        this.okHttp = new OkHttpClient.Builder()
                .followRedirects(builder.followRedirects)
                .followSslRedirects(builder.followRedirects)
                .build();
    }

    @Override
    public HttpCall newCall(HttpRequest request) {
        return HttpCall.newCall(this, request, false);
    }
}
