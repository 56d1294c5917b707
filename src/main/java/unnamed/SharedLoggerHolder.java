/*
 * Holds a volatile static y instance, created with 0 when the class loads.
 */
package unnamed;

public abstract class SharedLoggerHolder {
    public static volatile com.ironsource.mediationsdk.y sharedInstance = new com.ironsource.mediationsdk.y(0);
}
