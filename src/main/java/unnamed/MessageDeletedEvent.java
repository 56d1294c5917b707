/*
 * Jackson sets messageId through the setter from the "message_id" key; it stays 0 when the key is
 * absent.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.JsonTypeName;

/**
 * A moderator deleted a chat message (server type name "chat-message-deleted"); the chat panel
 * marks it deleted.
 */
@JsonTypeName("chat-message-deleted")
public class MessageDeletedEvent extends BaseMessage {
    public long messageId;

    @JsonSetter("message_id")
    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }
}
