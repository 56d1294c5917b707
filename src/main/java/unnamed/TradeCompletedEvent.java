package unnamed;

import com.fasterxml.jackson.annotation.JsonTypeName;

/** Both sides confirmed: the trade is done (server type name "trade-completed"); the trade screen follows it. */
@JsonTypeName("trade-completed")
public class TradeCompletedEvent extends BaseMessage {
}
