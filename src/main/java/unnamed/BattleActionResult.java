/*
 * Holds the outcome of a battle action as read from JSON. Jackson maps the snake_case keys
 * success, action_committed, battle_find_error and error_message onto the public fields through
 * the annotated setters. The class implements Serializable.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

public class BattleActionResult implements Serializable {

    public boolean success;

    public boolean actionCommitted;

    public boolean battleFindError;

    public String errorMessage;

    @JsonSetter("success")
    public void setSuccess(boolean success) {
        this.success = success;
    }

    @JsonSetter("error_message")
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @JsonSetter("battle_find_error")
    public void setBattleFindError(boolean battleFindError) {
        this.battleFindError = battleFindError;
    }

    @JsonSetter("action_committed")
    public void setActionCommitted(boolean actionCommitted) {
        this.actionCommitted = actionCommitted;
    }

}
