/*
 * Its only field is messages, which stays null when it is not set.
 */
package unnamed;

import java.util.List;

/**
 * The recent chat messages of the player's channels.
 */
public class HistoryResponse {
    public List<ChatMessage> messages;
}
