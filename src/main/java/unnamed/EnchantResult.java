/*
 * Jackson sets the public fields from the enchant response's keys; "content" carries the refreshed
 * state as a PlayerState, and keys that are missing leave false or null.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

/**
 * The answer to a socket enchant: whether it was made, whether the item is finished (no free
 * socket left), a message to show and the blacksmith's refreshed list.
 */
public class EnchantResult implements Serializable {
    @JsonSetter("success")
    public boolean success;
    @JsonSetter("finished")
    public boolean finished;
    @JsonSetter("message")
    public String message;
    @JsonSetter("content")
    public PlayerState state;
}
