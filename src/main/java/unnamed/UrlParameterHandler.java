/*
 * Stores the string form of a URL parameter's value as the request's relative URL, rejecting a
 * null value with a NullPointerException that names the @Url parameter.
 */
package unnamed;

public final class UrlParameterHandler extends DiffCallback2 {
    @Override
    public final void apply(RequestSpec requestBuilder, Object value) {
        if (value == null) {
            throw new NullPointerException("@Url parameter is null.");
        }
        requestBuilder.relativeUrl = value.toString();
    }

    protected UrlParameterHandler() {
        super(0);
    }
}
