/*
 * Base capability checks that report nothing as supported unless a subclass overrides them.
 */
package unnamed;

public abstract class FeatureFlags
{
    public boolean isSupported () { return false; }

    public boolean isSupportedFor (int[] teamIds) { return false; }
}
