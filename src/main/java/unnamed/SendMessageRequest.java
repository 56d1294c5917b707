/*
 * Two public fields; channelId is boxed, so it can be null.
 */
package unnamed;

/**
 * A chat message to send, with the channel it goes to.
 */
public class SendMessageRequest {
    public String message;
    public Long channelId;
}
