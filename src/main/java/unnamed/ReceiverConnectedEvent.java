package unnamed;

/**
 * Posted when the message receiver's websocket has opened.
 */
public final class ReceiverConnectedEvent {
}
