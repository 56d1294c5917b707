package unnamed;

/** Posted on the event bus once the player has signed out and the session is cleared. */
public final class SignOutEvent {
}
