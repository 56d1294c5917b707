package unnamed;

import com.fasterxml.jackson.annotation.JsonTypeName;

/** The trade broke off, e.g. the partner left (server type name "trade-interrupted"); the trade screen follows it. */
@JsonTypeName("trade-interrupted")
public class TradeInterruptedEvent extends BaseMessage {
}
