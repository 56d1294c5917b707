/*
 * Declares the chat endpoints used by the fragment and its scenes: history, sending, delete,
 * report, timeout and username suggestions. The moderation calls post the message id as the form
 * field "message" and complete without a response body. timeoutFor also posts "duration" in
 * minutes; TimeoutSubmitListener sends 15, 60, 180 or 1440.
 */
package com.dalrifen.chat;

import java.util.List;

import unnamed.Body;
import unnamed.Completable;
import unnamed.FormField;
import unnamed.FormEncoded;
import unnamed.HistoryResponse;
import unnamed.LabelAnnotation;
import unnamed.SendMessageRequest;
import unnamed.SendMessageResponse;
import unnamed.Single;
import unnamed.UsernameSuggestion;

public interface RetrofitChatService {

    @LabelAnnotation("api/chat/history")
    Single<HistoryResponse> requestHistory();

    @LabelAnnotation("api/chat/send")
    Single<SendMessageResponse> sendMessage(@Body SendMessageRequest sendMessageRequest);

    @FormEncoded
    @LabelAnnotation("api/chat/delete")
    Completable delete(@FormField("message") long messageId);

    @FormEncoded
    @LabelAnnotation("api/chat/report")
    Completable report(@FormField("message") long messageId);

    @FormEncoded
    @LabelAnnotation("api/chat/timeout")
    Completable timeoutFor(@FormField("message") long messageId, @FormField("duration") int minutes);

    /**
     * The typed text goes in form field "u". MentionAdapter receives this service from
     * ChatFragment.onActivityCreated.
     */
    @FormEncoded
    @LabelAnnotation("api/chat/suggest")
    Single<List<UsernameSuggestion>> requestUsernameSuggestions(@FormField("u") String input);

}
