/*
 * Lets tests build the app's services against a local HttpServer and answer its requests by hand.
 */
package unnamed;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** The project's service factory pointed at a test server on loopback, and that server's answer. */
public final class Loopback {
    private Loopback() {
    }

    /** A builder with the base URL and the JSON converter that the app's services are made with. */
    public static RetrofitBuilder retrofitTo(String url) {
        RetrofitBuilder builder = new RetrofitBuilder();
        builder.baseUrl = new BaseUrl(url);
        // The JSON mapper comes from the same provider factory the object graph uses, here made
        // with no module.
        builder.converterFactories.add(new ObjectMapperConverterFactory((ObjectMapper) new ConfigProviderFactory(null).get()));
        return builder;
    }

    public static RetrofitBuilder retrofitTo(HttpServer server) {
        // The base URL uses the server's bound port; the trailing slash lets relative service
        // paths resolve under it.
        return retrofitTo("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /**
     * The length sent is the UTF-8 byte count, not the character count, so a body with non-ASCII
     * text is not cut short; closing the exchange ends the response.
     */
    public static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
