package gameserver;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** Part of the stand-in game server: one HTTP request as the areas read it. */
final class Request {
    private static final ObjectMapper JSON = new ObjectMapper();

    final String method;
    /** The path, e.g. "/api/location/select-route". */
    final String path;
    final String body;
    final Map<String, String> query;

    Request(String method, String path, String rawQuery, String body) {
        this.method = method;
        this.path = path;
        this.body = body;
        this.query = parse(rawQuery);
    }

    boolean isPost() {
        return method.equals("POST");
    }

    /** The body's form fields. */
    Map<String, String> form() {
        return parse(body);
    }

    /** A value of the query or, failing that, of the form body. */
    String param(String name) {
        String value = query.get(name);
        return value != null ? value : form().get(name);
    }

    /** The body read as a JSON object. */
    Map<?, ?> json() throws IOException {
        return body.isEmpty() ? Map.of() : JSON.readValue(body, Map.class);
    }

    static Map<String, String> parse(String encoded) {
        Map<String, String> values = new HashMap<>();
        if (encoded == null || encoded.isEmpty() || encoded.startsWith("{") || encoded.startsWith("[")) {
            return values;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            values.put(key, value);
        }
        return values;
    }
}
