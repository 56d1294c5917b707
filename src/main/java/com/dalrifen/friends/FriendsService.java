/*
 * Declares the friends server endpoints as annotated methods that each return a Single. One GET
 * fetches the full friends info. Six form-encoded calls each send a single field: the id, or for
 * suggestions the query under u.
 */
package com.dalrifen.friends;

import java.util.List;

import unnamed.AcceptInvitationResult;
import unnamed.CancelInvitationResult;
import unnamed.FriendSuggestion;
import unnamed.FriendsInfo;
import unnamed.FormEncoded;
import unnamed.FormField;
import unnamed.GetRequest;
import unnamed.LabelAnnotation;
import unnamed.Single;

public interface FriendsService {

    @GetRequest("api/friends/")
    Single<FriendsInfo> getFriendsInfo();

    @FormEncoded
    @LabelAnnotation("api/friends/invite/")
    Single<FriendsInfo> sendInvitation(@FormField("id") Integer friendId);

    @FormEncoded
    @LabelAnnotation("api/friends/invite/cancel/")
    Single<CancelInvitationResult> cancelInvitation(@FormField("id") Integer friendId);

    @FormEncoded
    @LabelAnnotation("api/friends/remove/")
    Single<FriendsInfo> removeFriend(@FormField("id") Integer friendId);

    @FormEncoded
    @LabelAnnotation("api/friends/reject/")
    Single<FriendsInfo> reject(@FormField("id") Integer friendId);

    @FormEncoded
    @LabelAnnotation("api/friends/accept/")
    Single<AcceptInvitationResult> acceptInvitation(@FormField("id") Integer friendId);

    @FormEncoded
    @LabelAnnotation("api/friends/suggest/")
    Single<List<FriendSuggestion>> searchSuggestions(@FormField("u") String query);

}
