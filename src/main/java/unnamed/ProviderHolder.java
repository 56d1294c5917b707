package unnamed;

/**
 * Holds an array of provider entries as given, without copying.
 */
public final class ProviderHolder implements ProviderGroup {
    public final ProviderEntry[] providers;

    public ProviderHolder(ProviderEntry[] providers) {
        this.providers = providers;
    }
}
