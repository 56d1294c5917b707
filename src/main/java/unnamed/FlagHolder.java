package unnamed;

import java.io.Serializable;

/**
 * A holder object for enabled flag.
 */
public class FlagHolder implements Serializable {

    /**
     * Set once in the constructor and never changed.
     */
    public final boolean enabled;

    public FlagHolder(boolean enabled) {
        this.enabled = enabled;
    }

}
