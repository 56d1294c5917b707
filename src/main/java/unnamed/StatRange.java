/*
 * Integer range that Jackson fills from min_value and max_value; toString prints, for example, 3 -
 * 7, and nothing checks that min is at most max.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

public class StatRange implements Serializable {

    public int minValue;
    public int maxValue;

    @JsonSetter("max_value")
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    @JsonSetter("min_value")
    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    @Override
    public final String toString() {
        return minValue + " - " + maxValue;
    }
}
