package unnamed;

/**
 * Module of the friends service; FriendsServiceProvider makes it from the service factory.
 */
public final class FriendsModule {
}
