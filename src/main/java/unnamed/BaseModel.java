package unnamed;

import java.io.Serializable;

/**
 * Base of the server's plain answers (LocationInfo2): they are kept in saved state, so they are
 * Serializable.
 */
public abstract class BaseModel implements Serializable {
}
