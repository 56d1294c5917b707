package unnamed;

/** Stand-in for FirebaseUI auth's styles (sign-in services are not rebuilt). */
public final class AuthStyles {
    /**
     * FirebaseUI's own theme is replaced here by the device default theme.
     */
    public static final int FirebaseUI = android.R.style.Theme_DeviceDefault;

    private AuthStyles() {
    }
}
