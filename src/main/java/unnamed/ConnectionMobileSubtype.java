package unnamed;

/**
 * The mobile subtype of a network connection.
 */
public abstract class ConnectionMobileSubtype {
}
