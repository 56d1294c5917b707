/*
 * Both hooks return null by default, which means the type is not handled; a subclass overrides
 * only the direction and the types it supports.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Gives the body converters for a type, or null for a type it does not convert; Retrofit asks its
 * factories in turn.
 */
public abstract class ConverterFactory2 {
    public BodyConverter requestConverter(Type type) {
        return null;
    }

    public BodyConverter responseConverter(Type type, Annotation[] annotations) {
        return null;
    }
}
