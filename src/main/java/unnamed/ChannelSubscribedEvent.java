/*
 * Jackson message type named channel-subscribed whose chat_channel key is read into a ChatChannel
 * through the annotated setter.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonTypeName("channel-subscribed")
public class ChannelSubscribedEvent extends BaseMessage {

    public ChatChannel chatChannel;

    @JsonSetter("chat_channel")
    public void setChatChannel(ChatChannel chatChannel) {
        this.chatChannel = chatChannel;
    }
}
