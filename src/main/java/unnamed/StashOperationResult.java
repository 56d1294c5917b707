/*
 * Extends StashSummary with a success flag and a message, so one answer carries both the outcome
 * and the stash's counts and money.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

/**
 * The answer to a stash transfer or money move: on success the new counts, capacities and money;
 * otherwise the server's message.
 */
public class StashOperationResult extends StashSummary {
    /**
     * False when the key is missing.
     */
    public boolean success;
    public String message;

    @JsonSetter("success")
    public void setSuccess(boolean success) {
        this.success = success;
    }

    @JsonSetter("message")
    public void setMessage(String message) {
        this.message = message;
    }
}
