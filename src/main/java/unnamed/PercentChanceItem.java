/*
 * Item template carrying a decimal chance, which Jackson fills from the JSON property
 * percent_chance through the annotated setter.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

import java.math.BigDecimal;

public class PercentChanceItem extends ItemTemplate {

    public BigDecimal percentChance;

    @JsonSetter("percent_chance")
    public void setPercentChance(BigDecimal percentChance) {
        this.percentChance = percentChance;
    }

}
