/*
 * Serializable chat channel model; the two-argument constructor sets only id and title, leaving
 * key null and disabled false.
 */
package unnamed;

import java.io.Serializable;

/**
 * A chat channel the player can read and write in: its id, key and tab title. A disabled
 * channel's tab shows no player messages.
 */
public class ChatChannel implements Serializable {
    /**
     * A boxed Long, so the id may be null.
     */
    public Long id;
    public String key;
    public String title;
    public boolean disabled;

    public ChatChannel() {
    }

    public ChatChannel(Long id, String title) {
        this.id = id;
        this.title = title;
    }

    public boolean isDisabled() {
        return disabled;
    }
}
