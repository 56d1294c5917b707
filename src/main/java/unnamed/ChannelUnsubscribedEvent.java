/*
 * Server message chosen by the "channel-unsubscribed" type name; the channel comes from the
 * chat_channel JSON key and is stored through setChannel.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.JsonTypeName;

/**
 * The player left a chat channel (server type name "channel-unsubscribed", the channel under
 * chat_channel as in "channel-subscribed"); its tab and topic go.
 */
@JsonTypeName("channel-unsubscribed")
public class ChannelUnsubscribedEvent extends BaseMessage {
    public ChatChannel channel;

    @JsonSetter("chat_channel")
    public void setChannel(ChatChannel channel) {
        this.channel = channel;
    }
}
