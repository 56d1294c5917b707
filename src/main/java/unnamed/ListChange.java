/*
 * Value record for one list update: an operation type, a start position, a count and an optional
 * payload. equals compares all four, except that two type-8 records whose start and count are
 * swapped and differ by one count as equal. hashCode uses only type, start and count. toString
 * labels types 1, 2, 4 and 8 as add, rm, up and mv, and every other type as ??.
 */
package unnamed;

public final class ListChange {

    /**
     * All four fields are public and mutable; changing type, start or count after the object is
     * placed in a hash-based collection changes its hashCode.
     */
    public int type;
    public int start;
    public int count;
    public Object payload;

    public ListChange(final int modifier, final int startPoint, final int pieces, final Object object) {
        this.type = modifier;
        this.start = startPoint;
        this.count = pieces;
        this.payload = object;
    }

    @Override
    @SuppressWarnings("RedundantIfStatement")
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ListChange)) {
            return false;
        } else {
            final ListChange other = (ListChange) o;
            if (this.type != other.type) {
                return false;
            } else if (this.type == 8 && Math.abs(this.count - this.start) == 1 && this.count == other.start && this.start == other.count) {
                return true;
            } else if (this.count != other.count) {
                return false;
            } else if (this.start != other.start) {
                return false;
            } else if (this.payload != null) {
                if (!this.payload.equals(other.payload)) {
                    return false;
                }
            } else if (other.payload != null) {
                return false;
            }

            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Example: type 1, start 2, count 3 gives (31+2)*31+3 = 1026.
        return (this.type * 31 + this.start) * 31 + this.count;
    }

    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder();
        // The prefix is the identity hash in hex, so two equal records still print differently.
        builder.append(Integer.toHexString(System.identityHashCode(this)));
        builder.append("[");
        switch(this.type) {
            case 1:
                builder.append("add");
                break;
            case 2:
                builder.append("rm");
                break;
            case 3:
            case 5:
            case 6:
            case 7:
            default:
                builder.append("??");
                break;
            case 4:
                builder.append("up");
                break;
            case 8:
                builder.append("mv");
        }

        // Example: type 1 at start 2 with count 3 and no payload prints as the hash followed by
        // [add,s:2c:3,p:null], with no comma before c.
        builder.append(",s:").append(this.start);
        builder.append("c:").append(this.count);
        builder.append(",p:").append(this.payload);
        builder.append("]");
        return builder.toString();
    }

}
