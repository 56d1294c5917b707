/*
 * Lets other screens put an item mention or a given text into the chat input.
 */
package unnamed;

/** The game window's chat input: a mention of an item, or a given text. */
public interface MentionListener {
    void insertMention(ItemData item);

    void setChatText(String text);
}
