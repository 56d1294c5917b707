package unnamed;

import java.io.Serializable;

/**
 * A chat channel the player can read and write in: its id, key and tab title.
 */
public class ChatChannel implements Serializable {
    public Long id;
    public String key;
    public String title;
}
