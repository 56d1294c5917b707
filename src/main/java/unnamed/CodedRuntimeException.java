/*
 * Unchecked exception that carries a final int code alongside the usual message and cause.
 */
package unnamed;

/**
 * An unchecked error that carries the code of the place that raised it.
 */
public final class CodedRuntimeException extends RuntimeException {
    public final int code;

    public CodedRuntimeException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}
