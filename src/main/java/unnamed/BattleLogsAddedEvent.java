/*
 * Carries a batch of log records in one message, which Jackson selects by its JsonTypeName.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.List;

/** Several log lines at once, appended to the battle log in order. */
@JsonTypeName("battle-log-records")
public class BattleLogsAddedEvent extends BaseMessage {
    /**
     * Null when the message has no records key.
     */
    public List<BattleLogRecord> records;

    @JsonSetter("records")
    public void setRecords(List<BattleLogRecord> records) { this.records = records; }
}
