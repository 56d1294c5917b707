package unnamed;

/**
 * The network connection logs were sent over; see NetworkConnectionInfoValue.
 */
public abstract class ConnectionInfo {
}
