/*
 * Holds one battle-log entry. Jackson builds it either inside a battle state or as a standalone
 * message, with JsonTypeName naming that message type, and the constructor with all fields lets
 * the app build records itself. The id serves as both the adapter's stable row id and the paging
 * key.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of the battle log, as the server sends it in the battle state's "log" and alone as the
 * "battle-log-record" message: what happened (type), on which turn, who did it and to whom, and
 * the text in the log's markup (null for a bare new-turn line).
 */
@JsonTypeName("battle-log-record")
public class BattleLogRecord extends BaseMessage {

    /** What a log line tells of; the log adapter picks the row's layout by it. */
    public enum Type {
        POETRY, NEW_TURN, DAMAGE, HEAL, SKILL, EFFECT, PASSED, DEATH, REWARD
    }

    /**
     * Also the paging key: BattleLogSource asks for records after the last id it holds.
     */
    public long id;
    public int turn;
    public Type type;
    /**
     * Boxed, so it can be null when the line has no source.
     */
    public Long sourceId;
    /**
     * Defaults to an empty list when the JSON has no target_ids; an explicit null value replaces
     * it with null.
     */
    public List<Long> targetIds = new ArrayList<>();
    public String message;

    /**
     * Jackson needs this constructor to create the record before the setters fill it.
     */
    public BattleLogRecord() {
    }

    public BattleLogRecord(long id, int turn, Type type, Long sourceId, List<Long> targetIds, String message) {
        this.id = id;
        this.turn = turn;
        this.type = type;
        this.sourceId = sourceId;
        this.targetIds = targetIds;
        this.message = message;
    }

    @JsonSetter("id")
    public void setId(long id) {
        this.id = id;
    }

    @JsonSetter("turn")
    public void setTurn(int turn) {
        this.turn = turn;
    }

    @JsonSetter("type")
    public void setType(Type type) {
        this.type = type;
    }

    @JsonSetter("source_id")
    public void setSourceId(Long sourceId) {
        this.sourceId = sourceId;
    }

    @JsonSetter("target_ids")
    public void setTargetIds(List<Long> targetIds) {
        this.targetIds = targetIds;
    }

    @JsonSetter("message")
    public void setMessage(String message) {
        this.message = message;
    }
}
