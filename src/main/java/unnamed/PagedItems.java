/*
 * Serializable page that Jackson fills through the annotated setters, mapping the JSON keys items,
 * position and total_count; items stays null until it is set.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;
import java.util.List;

public class PagedItems implements Serializable {
    public List items;
    public int totalCount;
    public int position;

    public PagedItems() {
    }

    @JsonSetter("items")
    public void setItems(List<ItemData> i) {
        items = i;
    }

    @JsonSetter("position")
    public void setPosition(int pos) {
        this.position = pos;
    }

    @JsonSetter("total_count")
    public void setTotalCount(int t) {
        this.totalCount = t;
    }
}
