/*
 * Plain holder of one name, which is null until set.
 */
package unnamed;

/**
 * A player name offered while a mention is typed in the chat.
 */
public class UsernameSuggestion {
    public String username;
}
