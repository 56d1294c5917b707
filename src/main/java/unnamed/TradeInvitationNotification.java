/*
 * Jackson message subtype registered under the type name trade-invitation. It supplies
 * notification text by putting the initiator's formatted name into a localized template through
 * TextFormatter.format. The name's spans are kept in the result.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.dalrifen.trade.R;

@JsonTypeName("trade-invitation")
public class TradeInvitationNotification extends BaseMessage implements NotificationTextProvider {

    public PlayerSummary initiator;

    @Override
    public final CharSequence getText(Context context) {
        String template = context.getString(R.string.notification_tade_invitation);
        // initiator is set only through the JSON initiator property, so getText throws
        // NullPointerException if that property was absent.
        SpannableStringBuilder name = initiator.formatName(context);
        // The template's %1$s placeholder receives the styled name.
        return TextFormatter.format(template, name);
    }

    @JsonSetter("initiator")
    public void setInitiator(PlayerSummary initiator) {
        this.initiator = initiator;
    }

}
