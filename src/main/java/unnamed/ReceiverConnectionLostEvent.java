package unnamed;

/**
 * Posted when the message receiver's websocket has closed or failed.
 */
public final class ReceiverConnectionLostEvent {
}
