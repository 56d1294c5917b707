/*
 * Carries one ChatMessage in its message field; the type name selects this class when an incoming
 * message is read.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonTypeName;

/**
 * A new chat message from a subscribed channel topic (server type name "chat-message"); the chat
 * panel adds it to its log.
 */
@JsonTypeName("chat-message")
public class MessageEvent extends BaseMessage {
    public ChatMessage message;
}
