/*
 * Jackson subtype named "trade-accepted". Its notification text is a string resource looked up
 * through the given Context, and the invitee read from JSON is accepted but not stored.
 */
package unnamed;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonTypeName("trade-accepted")
public class TradeAcceptedNotification extends BaseMessage implements NotificationTextProvider {
    @Override
    public final CharSequence getText(Context context) {
        return context.getString(com.dalrifen.trade.R.string.notification_tade_accepted);
    }

    @JsonSetter("invitee")
    public void setInvitee(PlayerSummary invitee) {
    }
}
