/*
 * Adapters receive the call still unrun, as a Callable, and choose how its execution is wrapped.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.concurrent.Callable;

/**
 * Wraps a service call into the method's return type, or answers null when it does not make that
 * type.
 */
public interface CallAdapterFactory {
    Object adapt(Type returnType, Callable<Object> call);
}
