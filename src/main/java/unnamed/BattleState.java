/*
 * Jackson fills this state from the battle-info answer through the annotated setters, one JSON key
 * per field. The battle messages then change it in place, so every list and flag holds the latest
 * known value. Lists and tactics start out empty, not null, so a screen can read them before any
 * data arrives; statuses stays null until the server sends it.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The whole of a running battle as the battle-info endpoint answers it, kept by the battle screen
 * and patched by the battle messages: the battler, its team and target, the turn and its timer
 * (turn_time seconds as usual, started and deadline in epoch seconds), both sides, the battler's
 * skills, effects, statuses and tactics, and the log.
 */
public class BattleState implements Serializable {

    public long id;
    /**
     * The id of the player's own fighter, to be matched against BattleCharacter ids in allies and
     * foes.
     */
    public long battlerId;
    /**
     * The id of the foe that the battler is currently aiming at.
     */
    public long targetId;
    public int teamId;
    public int turn;
    /**
     * Turn length in seconds; turnStartedAt and turnDeadline mark the current turn's actual
     * window.
     */
    public int turnTime;
    public long turnStartedAt;
    public long turnDeadline;
    /**
     * True once the battler's action for this turn has been accepted.
     */
    public boolean actionCommitted;
    /**
     * Set once the battle has ended; read from the finished key.
     */
    public boolean finished;
    /** Set while a chosen action is on its way to the server. */
    public boolean locked;
    public List<BattleCharacter> allies = new ArrayList<>();
    public List<BattleCharacter> foes = new ArrayList<>();
    /**
     * The battler's skills, kept as ItemModel entries.
     */
    public List<ItemModel> skills = new ArrayList<>();
    public List<BattleEffectItem> effects = new ArrayList<>();
    /**
     * Stays null until the JSON carries statuses.
     */
    public StatusEffects statuses;
    public CombatStats tactics = new CombatStats();
    /**
     * The log as it stood in the battle-info answer; later records arrive as separate messages.
     */
    public List<BattleLogRecord> logRecords = new ArrayList<>();

    @JsonSetter("id")
    public void setId(long id) {
        this.id = id;
    }

    @JsonSetter("battler_id")
    public void setBattlerId(long battlerId) {
        this.battlerId = battlerId;
    }

    @JsonSetter("target_id")
    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    @JsonSetter("team_id")
    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    @JsonSetter("turn")
    public void setTurn(int turn) {
        this.turn = turn;
    }

    @JsonSetter("turn_time")
    public void setTurnTime(int turnTime) {
        this.turnTime = turnTime;
    }

    @JsonSetter("turn_started_at")
    public void setTurnStartedAt(long turnStartedAt) {
        this.turnStartedAt = turnStartedAt;
    }

    @JsonSetter("turn_deadline")
    public void setTurnDeadline(long turnDeadline) {
        this.turnDeadline = turnDeadline;
    }

    @JsonSetter("action_committed")
    public void setActionCommitted(boolean actionCommitted) {
        this.actionCommitted = actionCommitted;
    }

    @JsonSetter("finished")
    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @JsonSetter("allies")
    public void setAllies(List<BattleCharacter> allies) {
        this.allies = allies;
    }

    @JsonSetter("foes")
    public void setFoes(List<BattleCharacter> foes) {
        this.foes = foes;
    }

    @JsonSetter("skills")
    public void setSkills(List<ItemModel> skills) {
        this.skills = skills;
    }

    @JsonSetter("effects")
    public void setEffects(List<BattleEffectItem> effects) {
        this.effects = effects;
    }

    @JsonSetter("statuses")
    public void setStatuses(StatusEffects statuses) {
        this.statuses = statuses;
    }

    @JsonSetter("tactics")
    public void setTactics(CombatStats tactics) {
        this.tactics = tactics;
    }

    @JsonSetter("log")
    public void setLogRecords(List<BattleLogRecord> logRecords) {
        this.logRecords = logRecords;
    }
}
