/*
 * Runs HttpClient against a loopback server whose /ping answers with a 302 redirect and whose
 * other paths answer 200 with pong. The client is built with followRedirects off. The redirect
 * must come back as the response itself, and a normal path must still return its body.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.Test;

/** The HTTP client as LoaderActivity pings a server: a redirect is answered, not followed. */
public class HttpClientTest {

    @Test
    public void redirectIsNotFollowedWhenTheBuilderSaysSo() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "pong".getBytes();
            // Only the path is compared, so the query string on ping makes no difference.
            if (exchange.getRequestURI().getPath().equals("/ping")) {
                exchange.getResponseHeaders().add("Location", "/elsewhere");
                // -1 sends the headers with no body.
                exchange.sendResponseHeaders(302, -1);
            } else {
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            HttpClientBuilder clientBuilder = new HttpClientBuilder();
            // Set before the client is built from the builder.
            clientBuilder.followRedirects = false;
            HttpClient client = new HttpClient(clientBuilder);
            HttpResponse redirected = HttpCall.newCall(client, new RequestBuilder(4).url(base + "ping?v=252").build(), false).execute();
            // The 302 itself comes back; following the redirect would have reached /elsewhere and
            // a 200.
            assertEquals(302, redirected.code);
            assertFalse(redirected.isSuccessful());

            HttpResponse direct = HttpCall.newCall(client, new RequestBuilder(4).url(base + "other").build(), false).execute();
            // The same client still reads a 200 body.
            assertEquals("pong", new String(direct.body.bytes()));
        } finally {
            server.stop(0);
        }
    }
}
