/*
 * Routes clicks on name and item spans in formatted chat text to the adapter's ChatActionListener,
 * read at each click.
 */
package unnamed;

/**
 * The links of a chat message: a player's name puts a mention of them into the input, an item
 * opens the item's details.
 */
public final class ChatLinkListener implements TextFormatter.SpanClickListener {
    public final ChatAdapter adapter;

    public ChatLinkListener(ChatAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onNameClick(String name) {
        adapter.actionListener.onUserMentioned(name);
    }

    /**
     * An item click goes to onUserNameClicked with the item's id and hash; no item-specific method
     * is called.
     */
    @Override
    public void onItemClick(Long id, String hash) {
        adapter.actionListener.onUserNameClicked(id, hash);
    }
}
