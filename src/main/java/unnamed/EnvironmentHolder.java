/*
 * Holds one static volatile e_2, created with 0 when the class loads.
 */
package unnamed;

import com.ironsource.environment.e_2;

public abstract class EnvironmentHolder {
    public static volatile e_2 environment = new e_2(0);
}
