/*
 * A static helper that rejects a null provider result and hands a non-null one back unchanged, so
 * it can wrap a provider's return inline.
 */
package unnamed;

public final class ProvisionChecks {
    private ProvisionChecks() {
    }

    /**
     * A provider may not hand out null.
     */
    public static Object checkProvided(Object instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return instance;
    }
}
