package unnamed;

import java.lang.reflect.Type;

/**
 * The converter for calls without a result (Completable): the body is dropped.
 */
public final class BuiltInFactory implements ConverterFactory {
    @Override
    public boolean handles(Type type) {
        return type == Void.class;
    }

    @Override
    public byte[] toBody(Object value) {
        return new byte[0];
    }

    @Override
    public Object fromBody(byte[] body, Type type) {
        return null;
    }
}
