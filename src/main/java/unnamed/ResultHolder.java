/*
 * Immutable holder for a single EventBuilder supplied at construction.
 */
package unnamed;

public final class ResultHolder {
    public final EventBuilder value;

    public ResultHolder(EventBuilder builder) {
        this.value = builder;
    }
}
