/*
 * Two kinds: TEXT from players, SYSTEM for server notices.
 */
package unnamed;

/**
 * A chat message is a player's text or a system notice.
 */
public enum ChatMessageType {
    TEXT, SYSTEM
}
