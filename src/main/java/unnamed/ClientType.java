package unnamed;

/**
 * The kind of client that sends logs.
 */
public abstract class ClientType {
}
