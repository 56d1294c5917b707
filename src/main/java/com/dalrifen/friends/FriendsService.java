package com.dalrifen.friends;

import java.util.List;

import unnamed.AcceptInvitationResult;
import unnamed.CancelInvitationResult;
import unnamed.FriendSuggestion;
import unnamed.FriendsInfo;
import unnamed.c10;
import unnamed.c40;
import unnamed.h70;
import unnamed.lu0;
import unnamed.rr0;

/**
 * Server endpoints for friends; every call except getFriendsInfo sends its argument as a form
 * field.
 */
public interface FriendsService {

    @h70("api/friends/")
    rr0<FriendsInfo> getFriendsInfo();

    @c40
    @lu0("api/friends/invite/")
    rr0<FriendsInfo> sendInvitation(@c10("id") Integer friendId);

    @c40
    @lu0("api/friends/invite/cancel/")
    rr0<CancelInvitationResult> cancelInvitation(@c10("id") Integer friendId);

    @c40
    @lu0("api/friends/remove/")
    rr0<FriendsInfo> removeFriend(@c10("id") Integer friendId);

    @c40
    @lu0("api/friends/reject/")
    rr0<FriendsInfo> reject(@c10("id") Integer friendId);

    @c40
    @lu0("api/friends/accept/")
    rr0<AcceptInvitationResult> acceptInvitation(@c10("id") Integer friendId);

    @c40
    @lu0("api/friends/suggest/")
    rr0<List<FriendSuggestion>> searchSuggestions(@c10("u") String query);

}
