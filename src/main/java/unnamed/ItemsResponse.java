package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;
import java.util.List;

public class ItemsResponse implements Serializable {
    public boolean error;
    /**
     * This is a raw List. Jackson fills it through setItems, which takes List<ItemData>.
     */
    public List items;
    @JsonSetter("error")
    public void setError (boolean value) {
        this.error = value;
    }
    @JsonSetter("items")
    public void setItems (List<ItemData> value) {
        this.items = value;
    }
}
