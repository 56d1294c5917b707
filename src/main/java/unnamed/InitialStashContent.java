/*
 * Serializable page description that Jackson fills through its setters, which map items, position
 * and the snake-case total_count onto fields; InitialSuccessConsumer kind 1 hands these three
 * values straight to the paged list.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;
import java.util.List;

/** The first page of a stash or backpack list: its items, where it starts and how many there are. */
public class InitialStashContent implements Serializable {
    public List<GroundItem> items;
    public int position;
    public int totalCount;

    @JsonSetter("items")
    public void setItems(List<GroundItem> items) {
        this.items = items;
    }

    @JsonSetter("position")
    public void setPosition(int position) {
        this.position = position;
    }

    @JsonSetter("total_count")
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
