/*
 * A BaseMessage subtype that Jackson picks for the type name "battle-new-turn"; each setter maps
 * one snake_case JSON key onto its field.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.JsonTypeName;

/**
 * A new turn has begun: its number, whether the battler has already acted in it, its statuses
 * and the turn's timer (usual seconds, start and deadline in epoch seconds).
 */
@JsonTypeName("battle-new-turn")
public class NewTurnEvent extends BaseMessage {
    /**
     * A key missing from the message leaves its field at the Java default of 0, false or null.
     */
    public int turn;
    public boolean actionCommitted;
    public StatusEffects statuses;
    public int turnTime;
    public long turnStartedAt;
    public long turnDeadline;

    @JsonSetter("turn")
    public void setTurn(int turn) { this.turn = turn; }
    @JsonSetter("action_committed")
    public void setActionCommitted(boolean actionCommitted) { this.actionCommitted = actionCommitted; }
    @JsonSetter("statuses")
    public void setStatuses(StatusEffects statuses) { this.statuses = statuses; }
    @JsonSetter("turn_time")
    public void setTurnTime(int turnTime) { this.turnTime = turnTime; }
    @JsonSetter("turn_started_at")
    public void setTurnStartedAt(long turnStartedAt) { this.turnStartedAt = turnStartedAt; }
    @JsonSetter("turn_deadline")
    public void setTurnDeadline(long turnDeadline) { this.turnDeadline = turnDeadline; }
}
