/*
 * A single-method converter in either direction between bodies and model objects, which may fail
 * with IOException.
 */
package unnamed;

import java.io.IOException;

/**
 * Converts a request argument into a body, or a response body into the declared model.
 */
public interface BodyConverter {
    Object convert(Object value) throws IOException;
}
