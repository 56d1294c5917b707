/*
 * Builds one OkHttpClient from an HttpClientBuilder and hands out calls on it. When a session
 * store is given, an interceptor reads it on every request and writes its values into the Cookie
 * header.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The HTTP client; hands on to OkHttp. With a session store, each request (the message
 * receiver's websocket too) carries the saved session as the cookies "cookie" (the game server's
 * cookie) and "session_token" (the chosen character's session), as far as they are set.
 */
public final class HttpClient implements ConverterFactory {
    public final OkHttpClient okHttp;

    public HttpClient(HttpClientBuilder builder) {
        OkHttpClient.Builder okHttp = new OkHttpClient.Builder()
                .followRedirects(builder.followRedirects)
                .followSslRedirects(builder.followRedirects);
        SessionStore session = builder.sessionStore;
        if (session != null) {
            // Added as an application interceptor, so it runs once per call.
            okHttp.addInterceptor(chain -> withSession(session, chain));
        }
        this.okHttp = okHttp.build();
    }

    /**
     * The store is read on each request, so a new token applies from the next request. For
     * example, cookie "a" and token "b" give "cookie=a; session_token=b".
     */
    private static Response withSession(SessionStore session, Interceptor.Chain chain) throws IOException {
        List<String> cookies = new ArrayList<>();
        if (session.getCookie() != null) {
            cookies.add("cookie=" + session.getCookie());
        }
        if (session.getSessionToken() != null) {
            cookies.add("session_token=" + session.getSessionToken());
        }
        Request request = chain.request();
        // header replaces any Cookie header already on the request, and with neither value set the
        // request passes unchanged.
        return chain.proceed(cookies.isEmpty() ? request : request.newBuilder().header("Cookie", String.join("; ", cookies)).build());
    }

    @Override
    public HttpCall newCall(HttpRequest request) {
        return HttpCall.newCall(this, request, false);
    }
}
