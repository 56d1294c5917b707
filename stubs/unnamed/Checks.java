package unnamed;

/** Stand-in for FirebaseUI auth's argument checks (sign-in services are not rebuilt). */
public final class Checks {
    private Checks() {
    }

    public static <T> T notNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
