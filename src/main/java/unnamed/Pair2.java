/*
 * Immutable name and value string pair, fixed at construction.
 */
package unnamed;

public final class Pair2 {

    public final String name;
    public final String value;

    public Pair2(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
