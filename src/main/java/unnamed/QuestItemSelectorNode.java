/*
 * Data of a "quest-item-selector" screen as read from JSON. QuestOptionClickListener sends
 * cancelOption's id with no items, or confirmOption's id with the picked item ids.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.List;

/**
 * A quest screen where the player picks items (none, one or several, by mode) and confirms or
 * cancels; without a cancel option the screen only closes.
 */
public class QuestItemSelectorNode extends QuestNode {
    @JsonSetter("text")
    public String text;
    @JsonSetter("items")
    public List<ItemData> items;
    @JsonSetter("mode")
    public SelectionMode mode;
    @JsonSetter("cancel_option")
    public QuestOption cancelOption;
    @JsonSetter("confirm_option")
    public QuestOption confirmOption;
}
