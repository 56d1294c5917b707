/*
 * Holds only the list of chosen string indices, which may be null.
 */
package unnamed;

import java.util.List;

/**
 * The backpack items chosen for a trade, by their string indices.
 */
public class SelectionRequest {
    public List<String> indices;
}
