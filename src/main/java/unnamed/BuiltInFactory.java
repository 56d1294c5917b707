/*
 * Response converter factory that handles only Void results: it closes the body unread and yields
 * null, and declines every other type.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * The converters Retrofit always has, asked first: a call without a result (Completable) drops the
 * body.
 */
public final class BuiltInFactory extends ConverterFactory2 {
    @Override
    public BodyConverter responseConverter(Type type, Annotation[] annotations) {
        if (type == Void.class) {
            return body -> {
                ((HttpResponseBody) body).close();
                return null;
            };
        }
        // Returning null means this factory has no converter for the type, leaving it to the
        // factories asked after it.
        return null;
    }
}
