/*
 * Holds one Serializable value so it is serialized as part of this holder.
 */
package unnamed;

import java.io.Serializable;

public class SerializableHolder<T extends Serializable> implements Serializable {
    public final T value;

    public SerializableHolder(T value, long serialVersion) {
        this.value = value;
    }
}
