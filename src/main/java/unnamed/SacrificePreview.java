/*
 * Jackson fills both fields from the description and available keys; a missing available key
 * leaves it false, so the preview counts as unavailable.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

/** What sacrificing the chosen items would give, as the dead tree describes it. */
public class SacrificePreview implements Serializable {
    @JsonSetter("description")
    public String description;
    /** False when the chosen items give nothing; the sacrifice can't be confirmed then. */
    @JsonSetter("available")
    public boolean available;
}
