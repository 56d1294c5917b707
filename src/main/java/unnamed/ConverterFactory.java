package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * Turns request arguments into a body and a response body into the declared model.
 */
public interface ConverterFactory {
    boolean handles(Type type);

    byte[] toBody(Object value) throws IOException;

    Object fromBody(byte[] body, Type type) throws IOException;
}
