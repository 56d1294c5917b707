package com.dalrifen.chat;

import java.util.List;

import unnamed.Body;
import unnamed.Completable;
import unnamed.Field;
import unnamed.FormEncoded;
import unnamed.HistoryResponse;
import unnamed.LabelAnnotation;
import unnamed.SendMessageRequest;
import unnamed.SendMessageResponse;
import unnamed.Single;
import unnamed.UsernameSuggestion;

/**
 * Retrofit endpoints for chat. Moderation calls send the message id as form field "message".
 */
public interface RetrofitChatService {

    @LabelAnnotation("api/chat/history")
    Single<HistoryResponse> requestHistory();

    @LabelAnnotation("api/chat/send")
    Single<SendMessageResponse> sendMessage(@Body SendMessageRequest sendMessageRequest);

    @FormEncoded
    @LabelAnnotation("api/chat/delete")
    Completable delete(@Field("message") long messageId);

    @FormEncoded
    @LabelAnnotation("api/chat/report")
    Completable report(@Field("message") long messageId);

    @FormEncoded
    @LabelAnnotation("api/chat/timeout")
    Completable timeoutFor(@Field("message") long messageId, @Field("duration") int minutes);

    @FormEncoded
    @LabelAnnotation("api/chat/suggest")
    Single<List<UsernameSuggestion>> requestUsernameSuggestions(@Field("u") String input);

}
