package unnamed;

import com.fasterxml.jackson.annotation.JsonTypeName;

/** The partner chose their items (server type name "trade-items-selected"); the trade screen follows it. */
@JsonTypeName("trade-items-selected")
public class TradeItemsSelectedEvent extends BaseMessage {
}
