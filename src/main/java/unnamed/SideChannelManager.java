package unnamed;

/**
 * The type of NotificationManagerCompat.cachedHelper, the side channel to notification listeners
 * of older platforms; the app opens none, so it has no members.
 */
public final class SideChannelManager {
}
