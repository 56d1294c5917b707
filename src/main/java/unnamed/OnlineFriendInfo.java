package unnamed;

/**
 * A friend who is online now; the friends screen lists them in their own section.
 */
public class OnlineFriendInfo extends FriendInfo {
}
