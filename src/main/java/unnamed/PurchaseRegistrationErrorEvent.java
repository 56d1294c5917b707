package unnamed;

/**
 * The game server could not register a purchase (ErrorHandler posts it; the gold shop shows its
 * billing error frame).
 */
public final class PurchaseRegistrationErrorEvent {
}
