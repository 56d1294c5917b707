package unnamed;

/**
 * Immutable pair of a string key and its value holder.
 */
public class KeyedValue {
    public final String key;
    public final ValueHolder value;

    public KeyedValue(String key, ValueHolder value) {
        this.key = key;
        this.value = value;
    }
}
