package unnamed;

/**
 * Information about the client sent with a batch of logs; see ClientInfo.
 */
public abstract class ClientInfoBase {
}
