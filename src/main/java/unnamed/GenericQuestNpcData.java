/*
 * Jackson subtype registered under the type name "generic". Each createFragment call returns a new
 * GenericQuestNpcFragment, isSpecial is always false, and suffix is filled from the JSON key
 * "suffix".
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.dalrifen.location.npc.LocationNpcFragment;
import com.dalrifen.location.npc.generic.GenericQuestNpcFragment;

@JsonTypeName("generic")
public class GenericQuestNpcData extends LocationNpcFactory {
   public String suffix;

   public final boolean isSpecial() {
      return false;
   }

   @Override
   public final LocationNpcFragment createFragment() {
      return new GenericQuestNpcFragment();
   }

   @JsonSetter("suffix")
   public void setSuffix(String suffix) {
      this.suffix = suffix;
   }
}
