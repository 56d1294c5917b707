/*
 * Declares the GET request for the list of chat channels, delivered as a single result.
 */
package com.dalrifen.chat;

import java.util.List;

import unnamed.ChatChannel;
import unnamed.GetRequest;
import unnamed.Single;

public interface RetrofitChannelService {

    @GetRequest("/api/chat/channels")
    Single<List<ChatChannel>> getChannels();

}
