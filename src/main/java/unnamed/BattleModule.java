package unnamed;

/** Module of the battle services; BattleServiceProviderFactory and NotificationProviderFactory make them from the service factory. */
public final class BattleModule {
}
