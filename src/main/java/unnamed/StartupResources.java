package unnamed;

/**
 * Holds a single resource id constant in an abstract class with no other members.
 */
public abstract class StartupResources {
    // Resource id.
    public static final int androidx_startup = 0x7F10002B;
}
