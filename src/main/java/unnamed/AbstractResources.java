/*
 * Abstract Resources subclass whose only constructor passes null to the one-argument superclass
 * constructor.
 */
package unnamed;

import android.content.res.Resources;

public abstract class AbstractResources extends Resources {

    public static final int defaultType = 0;

    protected AbstractResources()
    {
        super(null);
    }
}
