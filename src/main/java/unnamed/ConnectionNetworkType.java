package unnamed;

/**
 * The type of a network connection.
 */
public abstract class ConnectionNetworkType {
}
