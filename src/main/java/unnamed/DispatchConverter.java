/*
 * Reads the response's whole body into memory with the given Jackson ObjectReader, then parses it.
 * The body is closed in a finally, so it is released even when reading or parsing throws.
 */
package unnamed;

import com.fasterxml.jackson.databind.ObjectReader;

import java.io.IOException;

/**
 * Reads a response body (an HttpResponseBody) through the reader it holds; the kind names this
 * conversion among the app's converters (23: a JSON body read by Jackson). The body is closed after.
 */
public final class DispatchConverter implements BodyConverter {
    public final ObjectReader reader;
    public final int kind;

    public DispatchConverter(ObjectReader reader, int kind) {
        this.reader = reader;
        this.kind = kind;
    }

    @Override
    public Object convert(Object value) throws IOException {
        HttpResponseBody body = (HttpResponseBody) value;
        try {
            // An IOException from reading or parsing propagates to the caller after the close.
            return reader.readValue(body.bytes());
        } finally {
            body.close();
        }
    }
}
