/*
 * Empty base class whose only role is making subclasses Serializable.
 */
package unnamed;

import java.io.Serializable;

public class SerializableBase implements Serializable {
}
