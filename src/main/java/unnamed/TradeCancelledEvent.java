package unnamed;

import com.fasterxml.jackson.annotation.JsonTypeName;

/** The partner cancelled the trade (server type name "trade-cancelled"); the trade screen follows it. */
@JsonTypeName("trade-cancelled")
public class TradeCancelledEvent extends BaseMessage {
}
