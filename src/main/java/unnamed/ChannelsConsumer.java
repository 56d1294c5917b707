/*
 * Consumes the server's channel list: each channel without a tab gets one, and every channel's
 * chat topic is subscribed.
 */
package unnamed;

import com.dalrifen.GameActivity;

import java.util.List;

/**
 * The chat channels the server lists for the player: each one that has no tab yet gets one, after
 * the tabs there are, and its topic is subscribed. Site 1 is the chat sheet's first setup, 2 a
 * reconnect of the message receiver (topics are subscribed again, tabs stay).
 */
public final class ChannelsConsumer implements PurchaseListener2 {
    public final GameActivity activity;
    public final int site;

    public ChannelsConsumer(GameActivity activity, int site) {
        this.activity = activity;
        this.site = site;
    }

    @Override
    public void accept(Object value) {
        for (ChatChannel channel : (List<ChatChannel>) value) {
            // Channels that already have a tab are skipped, so a repeat list adds no duplicates; a
            // new one is appended at the current tab count, e.g. with 3 tabs it goes to index 3.
            if (!activity.tabsByKey.containsKey(channel.key)) {
                activity.addTab(channel, activity.chatTabs.getTabCount());
            }
            // Subscribed for every channel, including those whose tab already existed.
            activity.sessionHolder.subscribe("/topic/chat/channel/" + channel.key);
        }
    }
}
