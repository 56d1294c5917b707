/*
 * Serializable chat message model with public fields; only deleted has a setter.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * One chat message: its channel (null for system notices), author, text in the chat markup, the
 * time in seconds, the players it mentions, and whether a moderator deleted it.
 */
public class ChatMessage implements Serializable {
    public long id;
    /**
     * Boxed so system notices can carry a null channel.
     */
    public Long channelId;
    public ChatMessageType type;
    public PlayerSummary author;
    public String text;
    public long timestamp;
    /**
     * Player ids are Integers here, while the message id is a long.
     */
    public List<Integer> mentionedIds;
    public boolean deleted;

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }
}
