/*
 * Callback taking a raw List, so element types go unchecked here.
 */
package unnamed;

import java.util.List;

/** Something that shows a list it is handed (Collector kind 14 hands it a request's answer). */
public interface ListHolder {
    void setItems(List items);
}
