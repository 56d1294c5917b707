/*
 * Jackson fills each term from its snake-case key; all of them are boxed Integers, so a term
 * missing from the reply stays null rather than 0.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

/** The arena entrance's terms: the fee, the flee and damage reductions inside, the level limit. */
public class ArenaInfo {
    @JsonSetter("entrance_fee")
    public Integer entranceFee;
    @JsonSetter("flee_reduction_percent")
    public Integer fleeReductionPercent;
    @JsonSetter("dmg_reduction_percent")
    public Integer dmgReductionPercent;
    @JsonSetter("level_restriction")
    public Integer levelRestriction;
}
