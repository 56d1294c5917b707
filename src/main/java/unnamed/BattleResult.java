/*
 * Battle outcome read from JSON: each @JsonSetter binds one key to its field, giving the victory
 * flag, the experience gained and the list of BattleReward entries.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;
import java.util.List;

public class BattleResult implements Serializable {
   public boolean victory;
   public int exp;
   public List rewards;

   @JsonSetter("exp")
   public void setExp(int exp) {
      this.exp = exp;
   }

   @JsonSetter("rewards")
   public void setRewards(List<BattleReward> rewards) {
      this.rewards = rewards;
   }

   @JsonSetter("victory")
   public void setVictory(boolean victory) {
      this.victory = victory;
   }
}
