package unnamed;

/**
 * Information about the Android device and app that send logs.
 */
public abstract class AndroidClientInfo {
}
