/*
 * Marks the chat-open message type for Jackson's polymorphic handling; it adds nothing to
 * BaseMessage.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonTypeName("chat-open")
public class ChatOpenMessage extends BaseMessage {
}
