/*
 * Wraps a non-null encoding name as a value object whose equality and hash depend only on that
 * name.
 */
package unnamed;

public final class Encoding {
    public final String name;

    public Encoding(String name) {
        // Rejecting null here lets equals and hashCode dereference name without checks.
        if (name == null) {
            throw new NullPointerException("name is null");
        }
        this.name = name;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Encoding)) {
            return false;
        }
        return name.equals(((Encoding) obj).name);
    }

    @Override
    public final int hashCode() {
        // Equal names give equal hashes after the XOR, which keeps hashCode consistent with
        // equals.
        return name.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return MathUtils.concat(new StringBuilder("Encoding{name=\""), name, "\"}");
    }
}
