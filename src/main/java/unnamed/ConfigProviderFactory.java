package unnamed;

import com.fasterxml.jackson.databind.ObjectMapper;

/** Makes the JSON mapper that reads and writes the game server's messages. */
public final class ConfigProviderFactory implements LazyProvider {
    public final PersistenceModule module;

    public ConfigProviderFactory(PersistenceModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        return new ObjectMapper();
    }
}
