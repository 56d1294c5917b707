/*
 * Passed whole to FriendsFragment.onFriendsInfoReceived. Online friends are OnlineFriendInfo, the
 * other three lists hold FriendInfo, and maxFriends is 0 when it is not set.
 */
package unnamed;

import java.util.List;

/**
 * The friends screen's snapshot: friends online and offline, invitations sent and received, and how
 * many friends the player may have.
 */
public class FriendsInfo {
    public List<OnlineFriendInfo> onlineFriends;
    public List<FriendInfo> offlineFriends;
    public List<FriendInfo> sentInvitations;
    public List<FriendInfo> receivedInvitations;
    public int maxFriends;
}
